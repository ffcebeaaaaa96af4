/*
 * Carries one chosen product between screens as a Parcelable and turns it into the goods entry of
 * a publish request. writeToParcel writes the eleven string fields as a single string array in the
 * fixed order of strings(), then evaType with writeValue. The parcel constructor reads them back
 * by index in that same order, so the order in strings() and the indices in the constructor must
 * change together.
 */
package com.zalnono.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.zalnono.publish.entity.req.PublishReq

/** Goods chosen for a note (from a search, an order, a wish or another note); passed between screens. */
class GoodsBean() : Parcelable {
    var name: String? = null
    var thumb: String? = null
    var price: String? = null
    var type: String? = null
    var productId: String? = null
    var orderNo: String? = null
    var evaluate: String? = null
    var cateId: String? = null
    var subCateId: String? = null
    var evaType: Int? = null
    var add_type: String? = null
    var brandName: String? = null

    /** The goods as a note's publish request carries them. */
    fun buildUgcGoods() = PublishReq.UgcGoods().also {
        // orderNo is not copied, so it is lost in the publish request.
        it.productId = productId
        it.productName = name
        it.productImg = thumb
        it.type = type
        it.price = price
        it.brandName = brandName
        it.evaluate = evaluate
        it.add_type = add_type
        // evaType is sent under the name isRecommend.
        it.isRecommend = evaType
        it.cateId = cateId
        it.subCateId = subCateId
    }

    /**
     * The order of this array is the parcel format; adding a field means appending it here and
     * reading the new index in the parcel constructor.
     */
    private fun strings() = arrayOf(name, thumb, price, type, productId, orderNo, evaluate, cateId, subCateId, add_type, brandName)

    constructor(parcel: Parcel) : this() {
        // The !! throws if the parcel holds a null array, which writeToParcel never writes.
        val s = parcel.createStringArray()!!
        name = s[0]; thumb = s[1]; price = s[2]; type = s[3]; productId = s[4]; orderNo = s[5]
        evaluate = s[6]; cateId = s[7]; subCateId = s[8]; add_type = s[9]; brandName = s[10]
        // Written with writeValue so a null evaType survives the round trip, where writeInt could
        // not carry null.
        evaType = parcel.readValue(Int::class.java.classLoader) as Int?
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringArray(strings())
        parcel.writeValue(evaType)
    }

    override fun describeContents() = 0

    /**
     * Android looks up this static CREATOR to rebuild GoodsBean objects and arrays from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<GoodsBean> {
        override fun createFromParcel(parcel: Parcel) = GoodsBean(parcel)
        override fun newArray(size: Int) = arrayOfNulls<GoodsBean>(size)
    }
}
