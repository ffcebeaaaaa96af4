/*
 * A response that carries a single jump URL.
 */
package com.zalnono.ugc.entity

class SDUnionGoodGenerateBean : BaseResp() {

    /**
     * Defaults to an empty string but may be null.
     */
    var url :String?="" //跳转地址
}
