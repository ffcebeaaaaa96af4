/*
 * Submits a wish in two chained network stages through the activity's PublishViewModel. submitWish
 * validates the input, fills the reused wishReq and uploads a compressed copy of the chosen image.
 * The upload observer writes the returned URL into wishReq and only then calls addWish. The
 * add-wish observer hides the loading state and hands the built goods to the view. The loading
 * state shown by submitWish is cleared either by a failed upload or by the add-wish result,
 * whichever ends the flow.
 */
package app.publish.wish

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.common2.AppCacheUtil
import app.common2.ToastUtils
import app.core.common.util.UriUtils
import com.zalnono.publish.PublishViewModel
import com.zalnono.publish.R
import com.zalnono.publish.entity.req.AddWishReq
import com.zalnono.publish.entity.resp.AddWishResp
import com.zalnono.publish.entity.resp.UploadResp
import java.io.File

class WishPresenter {


    lateinit var context: Context
    var view: WishView
    private val viewModel by lazy { ViewModelProvider((context as FragmentActivity)).get(PublishViewModel::class.java) }
    /**
     * One request object lives for the presenter's lifetime, and each submission overwrites its
     * fields; handleUploadResult sends whatever submitWish last stored here.
     */
    private val wishReq = AddWishReq()

    constructor(mCtx: Context, mView: WishView) {
        context = mCtx
        view = mView
        observeResults()
    }

    private fun observeResults() {
        viewModel.uploadImageResult().observe((context as FragmentActivity), {
            handleUploadResult(it)
        })
        viewModel.addWishResp.observe((context as FragmentActivity), {
            handleWishResult(it)
        })
    }

    private fun handleUploadResult(it: UploadResp) {
        if (it.isSuccess) {
            // The image URL only exists after the upload, which is why addWish is started from
            // this callback and not from submitWish.
            wishReq.image = it.url
            viewModel.addWish(wishReq)
        } else {
            // A failed upload ends the flow here, and addWish is never called; the server message
            // is preferred over the generic failure text.
            view.hideLoading()
            ToastUtils.showToast(it.errorMsg ?: context.resources.getString(R.string.complete_wish_fail))
        }
    }

    private fun handleWishResult(it: AddWishResp) {
        view.hideLoading()
        if (it.isSuccess) {
            view.onWishAdded(it.buildGoods())
        } else {
            ToastUtils.showToast(it.errorMsg ?: context.resources.getString(R.string.complete_wish_fail))
        }
    }

    /**
     * Brand and image are required and price is optional; goodsName is stored without any check.
     */
    fun submitWish(
        brand: String,
        goodsName: String,
        price: String? = null,
        imgUri: Uri?
    ) {
        if (TextUtils.isEmpty(brand)) {
            ToastUtils.showToastRes(R.string.check_brandName)
            return
        }
        if (imgUri == null) {
            ToastUtils.showToastRes(R.string.check_img)
            return
        }

        wishReq.brandName = brand
        wishReq.name = goodsName

        if (!TextUtils.isEmpty(price)) {
            price?.let {
                // truncate to two decimal places
                val value = it.toFloatOrNull()
                if (value == null) {
                    ToastUtils.showToastRes(R.string.complete_wish_fail)
                    return
                }
                // Multiplying by 100 and truncating with toInt drops digits past the second
                // decimal: "12.345" gives 1234.5, then 1234, then 12.34, stored as "12.34".
                wishReq.price = (value.times(100).toInt() / 100f).toString()
            }
        } else {
            // A null or empty price is stored unchanged.
            wishReq.price = price
        }
        view.showLoading("提交中")
        // The Uri is resolved to a file path and compressed with luBanPicture before upload; the
        // outcome comes back through handleUploadResult.
        viewModel.uploadImage(
            AppCacheUtil.luBanPicture(
                context,
                File(UriUtils.getPath(context, imgUri))
            )
        )
    }
}
