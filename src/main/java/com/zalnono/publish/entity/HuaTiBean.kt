package com.zalnono.publish.entity

/** The topic a note is published under. */
class HuaTiBean {
    var id: String? = null
    var tag: String? = null
    var type: String? = null
}
