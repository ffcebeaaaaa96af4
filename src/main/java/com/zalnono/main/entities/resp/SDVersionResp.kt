package com.zalnono.main.entities.resp

class SDVersionResp : BaseResp()
