package app.modules.mine.ui.header

/** Whose page a header shows: the signed-in member's own, or another member's. */
enum class InfoType {
    selfInfo,
    otherInfo
}
