package com.zalnono.mine.entity.resp

class GoodsListResp
