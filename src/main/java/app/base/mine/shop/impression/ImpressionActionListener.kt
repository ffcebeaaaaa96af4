package app.base.mine.shop.impression

/** An impression row's actions: tap toggles "chosen", long press asks to delete. */
interface ImpressionActionListener {
    fun toggleChosen(position: Int)
    fun showDeleteDialog(position: Int)
}
