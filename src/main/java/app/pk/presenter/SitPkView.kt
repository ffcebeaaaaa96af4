package app.pk.presenter

import com.zalnono.main.entities.HuaTiBean
import com.zalnono.main.entities.SDDiscoverBannerBean
import com.zalnono.main.entities.UgcBean
import com.zalnono.pk.model.SDPKItemModel

/** The recommend feed's view, under the short names SitPkPresenter calls. */
interface SitPkView {
    /** Recommended topics. */
    fun j(list: List<HuaTiBean>)

    /** First page of notes. */
    fun l(list: List<UgcBean>)

    /** Next page of notes. */
    fun g(list: List<UgcBean>)

    /** Banners. */
    fun h(list: List<SDDiscoverBannerBean>)

    /** Hide loading. */
    fun a()

    /** Show loading with a message. */
    fun a(msg: String)

    /** Follow result code. */
    fun c(code: Int)

    /** Delete done. */
    fun a(status: Int)

    /** The PK topic card. */
    fun a(item: SDPKItemModel)

    /** Like state. */
    fun b(status: Int)

    /** Unlike state. */
    fun d(state: Int)
}
