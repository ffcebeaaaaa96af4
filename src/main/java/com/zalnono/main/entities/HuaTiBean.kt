package com.zalnono.main.entities

/** A topic: id goes to the web screen as the String extra topicId; type 2 opens its url. */
class HuaTiBean {
    var id: String? = null
    var tag: String? = null
    var pnum: Int? = null
    var activity: Boolean? = null
    var homeImgUrl: String? = null
    var type: Int = 0
    var url: String? = null
}
