package com.zalnono.main.entities

import com.zalnono.ugc.entity.BaseResp

class HtActivityDetail : BaseResp()
