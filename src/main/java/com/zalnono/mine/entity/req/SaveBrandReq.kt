/*
 * brandCodes is private, stays null until setBrandCodes is called, and can be set only through it.
 */
package com.zalnono.mine.entity.req

class SaveBrandReq {
    private var brandCodes: List<String>? = null

    fun setBrandCodes(codes: List<String>) {
        brandCodes = codes
    }
}
