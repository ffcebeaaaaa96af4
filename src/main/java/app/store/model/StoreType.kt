package app.store.model

/** The mystery store's two kinds of goods; code is the list's type parameter, type the goods' type. */
enum class StoreType(val code: Int) {
    storePhysical(1),
    storeCoupon(2);

    val type: Int get() = code
}
