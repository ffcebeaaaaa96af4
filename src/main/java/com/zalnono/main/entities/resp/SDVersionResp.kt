package com.zalnono.main.entities.resp

import com.zalnono.ugc.entity.BaseResp

class SDVersionResp : BaseResp()
