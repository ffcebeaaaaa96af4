package app.core.ugc.search.item

import app.core.ugc.search.listener.SearchListener
import com.zalnono.ugc.entity.SDBaseAdapterItem
import com.zalnono.ugc.entity.SearchUserBean
import com.zalnono.ugc.entity.UgcGoodsBean
import com.zalnono.ugc.entity.UgcSearchBean
import com.zalnono.ugc.entity.UserMemberBean

// The rows of the search lists (one set; the tree also names them under app.ugc.search.item,
// app.base.module.search.model and com.zalnono.ugc.search.item).

class SectionHeaderItem(val title: String, val showShadow: Boolean = false) : SDBaseAdapterItem()

enum class CheckMoreType { checkMoreForGood, checkMoreForUser }

class CheckMoreItem(val type: CheckMoreType, val listener: SearchListener?) : SDBaseAdapterItem() {
    val title: String = if (type == CheckMoreType.checkMoreForGood) "查看更多商品" else "查看更多用户"
}

/** The end-of-list row. */
class EmptyItem : SDBaseAdapterItem()

/** A goods row; the platform label is highlighted for goods sold on a platform (all but wishes, type "4"). */
open class GoodItem(val product: UgcGoodsBean) : SDBaseAdapterItem() {
    val imgUrl: String? = product.imgUrl
    val title: String? = product.goodsName
    val platformPrice: String? = "${product.platformName()} ￥${product.platformPrice ?: ""}"
    val couponPrice: String? = product.couponPrice
    val shopName: String? = product.shopName
    val price: String? = product.price
    val recommendScore: String? = product.recommendFraction
    val highlightPlatform: Boolean = product.type != "4"
}

class EmptyGoodItem : GoodItem(UgcGoodsBean())

enum class NoteType { noteForText, noteForImage, noteForVideo }

/** A note card: ugcType 0 text, 2 video, else images. */
class NoteItem(val note: UgcSearchBean) : SDBaseAdapterItem() {
    val type: NoteType = when (note.ugcType) {
        0 -> NoteType.noteForText
        2 -> NoteType.noteForVideo
        else -> NoteType.noteForImage
    }
}

class InfoType(val member: SearchUserBean) {
    val avatar: String? = member.avatar
    val nickname: String? = member.nickName
}

/** The users section of the all tab: one row holding every member found. */
class SearchMemberList(members: List<SearchUserBean>?) : SDBaseAdapterItem() {
    val members: List<InfoType> = members.orEmpty().map { InfoType(it) }
}

class EmptyUgcItem : UgcSearchBean()

class EmptyUserItem : UserMemberBean()
