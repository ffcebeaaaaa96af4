package com.zalnono.mine.entity.bean

import com.zalnono.mine.entity.BaseResp

/**
 * 代币余额
 */
class TokenBalance(var balance: Int):BaseResp() {

}
