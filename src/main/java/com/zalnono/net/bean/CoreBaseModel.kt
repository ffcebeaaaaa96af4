/*
 * A response holder with nullable code, message, raw Gson JSON data and a url that defaults to
 * empty.
 */
package com.zalnono.net.bean

import com.google.gson.JsonElement

class CoreBaseModel (var code :Int?=null,var msg :String?=null,var data :JsonElement? = null,var url : String?="") {
    override fun toString(): String {
        return "CoreBaseModel(code=${code}, msg=$msg, data=$data, url=$url)"
    }
}
