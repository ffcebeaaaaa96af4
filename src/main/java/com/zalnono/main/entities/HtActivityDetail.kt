package com.zalnono.main.entities

import com.zalnono.main.entities.resp.BaseResp

class HtActivityDetail : BaseResp()
