/*
 * Holds route names as activity class-name strings. A route's screen is decided by its string
 * alone, so names that share a value are aliases that open one screen, and changing a shared value
 * moves every alias with it.
 */
package app.common2

/**
 * Screen routes: each value is the class name of the activity that Router starts.
 * Routes whose screen is not part of this program name a class outside it (see README).
 */
object RouteConstants {
    const val GUID_LOADING_ACTIVITY = "com.zalnono.keepsake.guide.SDAppGuideActivity"
    const val HOME_ACTIVITY = "com.zalnono.main.HomeActivity"

    /**
     * LOGIN_ACTIVITY and ACCOUNT_STATE_ACTIVITY reuse this string, so both open the
     * fast-login-fail screen; giving one of them another screen means a string of its own, not
     * editing this one.
     */
    const val FAST_LOGIN_FAIL_ACTIVITY = "com.zalnono.mine.login.new_login.SDFastLoginFailActivity"
    const val LOGIN_ACTIVITY = FAST_LOGIN_FAIL_ACTIVITY
    const val ACCOUNT_STATE_ACTIVITY = FAST_LOGIN_FAIL_ACTIVITY
    /**
     * Phone entry, code entry and profile completion each have a screen of their own.
     */
    const val OTHER_PHONE_LOGIN_ACTIVITY = "com.zalnono.mine.login.new_login.SDOtherPhoneLoginActivity"
    const val INPUT_VERIFICATION_CODE_ACTIVITY = "com.zalnono.mine.login.new_login.SDInputVerificationCodeActivity"
    const val IMPROVE_PERSONAL_INFO_ACTIVITY = "com.zalnono.mine.login.new_login.SDPersonalInfoByLoginActivity"

    const val LIGHT_APP_ACTIVITY = "com.zalnono.app_web.SDNavigationWebActivity"
    /**
     * Titled web pages share the navigation web screen with light apps; WEB_VIEW_ACTIVITY and
     * PDF_ACTIVITY open other screens.
     */
    const val WEB_TITLE_ACTIVITY = LIGHT_APP_ACTIVITY
    const val WEB_VIEW_ACTIVITY = "com.zalnono.app_web.SDWebViewActivity"
    const val PDF_ACTIVITY = "com.zalnono.app_web.pdf.SDPdfReviewActivity"

    /**
     * Address, logistics, wallet, Taobao binding and product detail all point into the mystore
     * activities package.
     */
    const val ADDRESS_MANAGER_ACTIVITY = "com.zalnono.mystore.activitys.transactions.ReceivingAddressActivity"
    const val CREATE_ADDRESS_ACTIVITY = "com.zalnono.mystore.activitys.transactions.CreateReceivingAddressActivity"
    const val LOGISTICS_INFOS_ACTIVITY = "com.zalnono.mystore.activitys.orders.LogisticsInfosActivity"
    const val MY_WALLET_ACTIVITY = "com.zalnono.mystore.activitys.commissions.MyCommissionActivity"
    const val TAOBAO_BIND = "com.zalnono.mystore.activitys.alibc.TaobaoAuthActivity"
    const val PRODUCT_DETAIL = "com.zalnono.mystore.activitys.goodDetail.SDGoodDetailActivity"

    const val EXCHANGE_ORDER_DETAIL_ACTIVITY = "com.zalnono.mine.mysterystore.SDExchangeOrderDetailActivity"
    const val MY_EXCHANGED_ACTIVITY = "com.zalnono.mine.mysterystore.SDMyExchangedActivity"
    const val MY_TOBI_HISTORY_ACTIVITY = "com.zalnono.mine.mysterystore.SDMyToBiHistoryActivity"
    /**
     * The invite page's store entry opens this route. The entry icon after it is a resource id,
     * not a class name, and is read as a field rather than a const.
     */
    const val MYSTERY_STORE_ACTIVITY = "com.zalnono.mine.mysterystore.SDMysterySotreActivity"
    /** The icon of an activity entry on the invite page's reward card. */
    @JvmField
    val ACTIVITY_ENTRY_ICON = com.zalnono.mine.R.mipmap.ico_activity_entry
    /**
     * Brand search for token-star, kept apart from TOKEN_STAR_CENTER among the outside screens.
     */
    const val TOKEN_STAR_CHOOSE_BRAND = "com.zalnono.mine.tokenStar.brand.BrandSearchActivity"
    const val INVITATION_FRIEND_SHARED_ACTIVITY = "com.zalnono.mine.invitation_shred.SDInvitationFriendSharedActivity"
    const val SHARED_INVITE_CODE_ACTIVITY = "com.zalnono.mine.invitation_shred.SDSharedInviteCodeActivity"

    const val STORE_GOOD_SUBJECT_ACTIVITY = "com.zalnono.store.storeActivity.SDStoreGoodSubjectActivity"

    const val PK_MANAGER_ACTIVITY = "com.zalnono.pk.SDPkHtListActivity"
    const val PK_DETAIL_ACTIVITY = "com.zalnono.pk.SDPKDetailActivity"
    const val PK_SHARED_ACITIVTY = "com.zalnono.pk.SDPKSharedActivity"

    const val UGC_DETAIL_ACTIVITY = "com.zalnono.ugc.details.UgcDetailActivity"
    const val UGC_GOODS_DETAIL_ACTIVITY = "com.zalnono.ugc.goodsDetail.SDUgcDiscussGoodsDetailActivity"
    const val UGC_SEARCH_ACTIVITY = "com.zalnono.ugc.search.SearchActivity"
    const val PHOTOS_PREVIEW_ACTIVITY = "com.zalnono.ugc.imageshow.SDPhotosPreviewActivity"

    /**
     * Publishing and photo picking point into this program's app packages; UGC_PUBLISH and
     * PUBLISH_NOTE alias this route, so every publish route opens PublishActivity.
     */
    const val PHOTO_NEW_PUBLISH_ACTIVITY = "app.publish.PublishActivity"
    const val UGC_PUBLISH = PHOTO_NEW_PUBLISH_ACTIVITY
    const val PUBLISH_NOTE = PHOTO_NEW_PUBLISH_ACTIVITY
    const val PHOTO_PICKER_ACTIVITY = "app.photo.picker.PhotoPickerActivity"
    /**
     * IMAGE_PICKER is the same picker; the two path previews below are separate screens.
     */
    const val IMAGE_PICKER = PHOTO_PICKER_ACTIVITY
    const val PHOTO_PREVIEW_PATH_ACTIVITY = "com.zalnono.publish.picker.PhotoPreviewPathActivity"
    const val PHOTO_SIMPLE_PREVIEW_PATH_ACTIVITY = "com.zalnono.publish.picker.SimplePhotoPreviewActivity"

    // screens outside this program
    const val USER_INFO_ACTIVITY = "com.zalnono.mine.userinfo.UserInfoActivity"
    const val COMPLAIN_ACTIVITY = "com.zalnono.message.complaint.ComplainActivity"
    const val UGC_COMMENT_ACTIVITY = "com.zalnono.ugc.comment.UgcCommentActivity"
    const val UGC_SHARE_ACTIVITY = "com.zalnono.ugc.share.UgcShareActivity"
    const val UGC_GOODS_DETAIL_SIMPLE_ACTIVITY = "com.zalnono.ugc.goodsDetail.SimpleGoodsDetailActivity"
    const val HUA_TI_DETAIL_ACTIVITY = "com.zalnono.main.ht.HuaTiDetailActivity"
    const val PK_COMMENT_ACITIVTY = "com.zalnono.pk.SDPKCommentActivity"
    const val TOKEN_STAR_CENTER = "com.zalnono.mine.tokenStar.TokenStarCenterActivity"
    const val VIDEO_VIEW_ACTIVITY = "com.zalnono.im.video.VideoViewActivity"
}
