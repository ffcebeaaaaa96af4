package app.base.mine.store.header

/** Taps on the store/planet header. */
interface StoreViewClickListener {
    fun onEmptyStoreClick()
    fun onStoreLayoutClick()
    fun onPlanetClick()
    fun onOtherPlanetClick()
}
