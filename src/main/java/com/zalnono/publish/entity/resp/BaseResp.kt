package com.zalnono.publish.entity.resp

/** The publish area's name for the tree's one answer base (same class). */
typealias BaseResp = com.zalnono.ugc.entity.BaseResp
