package app.core.base.adapter.item

enum class ActivityEntryType {
    ActivityEntryTag, ActivityEntryImg
}

/** An entry on the reward card (SDActivityEntryView): a tag or an image, a name and a remark; a tap opens route. */
class ActivityEntryItem(val entryType: ActivityEntryType) {
    var tag: String? = null
    var name = ""
    var remark = ""
    var icon = 0
    var url: String? = null
    var route: String? = null
}
