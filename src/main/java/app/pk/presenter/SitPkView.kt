package app.pk.presenter

import com.zalnono.main.entities.HuaTiBean
import com.zalnono.main.entities.SDDiscoverBannerBean
import com.zalnono.main.entities.UgcBean
import com.zalnono.pk.model.SDPKItemModel

/** The recommend feed's view, as SitPkPresenter calls it. */
interface SitPkView {
    /** Recommended topics. */
    fun showRecommendTopics(list: List<HuaTiBean>)

    /** First page of notes. */
    fun showFeedFirstPage(list: List<UgcBean>)

    /** Next page of notes. */
    fun showFeedNextPage(list: List<UgcBean>)

    /** Banners. */
    fun showBanners(list: List<SDDiscoverBannerBean>)

    /** Hide loading. */
    fun hideActionLoading()

    /** Show loading with a message. */
    fun showActionLoading(msg: String)

    /** Follow result code. */
    fun onFollowResultCode(code: Int)

    /** Delete done. */
    fun onDeleted(status: Int)

    /** The PK topic card. */
    fun showPkTopic(item: SDPKItemModel)

    /** Like state. */
    fun onLikeStateChanged(status: Int)

    /** Unlike state. */
    fun onUgcStateChanged(state: Int)
}
