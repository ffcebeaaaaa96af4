/*
 * Connects a goods-share screen to UgcViewModel: public methods forward requests to the view
 * model, and observers registered at construction route each LiveData result to a handler that
 * updates GoodsShareView. The context must be a FragmentActivity, because it is both the ViewModel
 * owner and the lifecycle owner of every observer. The share, link-generation and binding-check
 * handlers hide the loading indicator that the matching request method shows. A successful binding
 * check leads straight into link generation, using the goods detail loaded last.
 */
package ugc.share.presenter

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.common2.ToastUtils
import com.zalnono.ugc.UgcViewModel
import com.zalnono.ugc.entity.BaseResp
import com.zalnono.ugc.entity.SDUnionGoodGenerateBean
import com.zalnono.ugc.entity.UgcCommentBean
import com.zalnono.ugc.entity.resp.UgcCommentResp
import com.zalnono.ugc.entity.resp.UgcGoodsDetailResp
import com.zalnono.ugc.entity.resp.UgcShareResp

class GoodsSharePresenter(var context: Context, var view: GoodsShareView) {

    /**
     * Scoped to the activity, so every presenter or fragment that asks this activity's provider
     * gets this same view model instance.
     */
    private val viewModel: UgcViewModel by lazy {
        ViewModelProvider(context as FragmentActivity).get(UgcViewModel::class.java)
    }

    //页面传递过来的商品类型
    private val goodType:Int by lazy {
        (context as FragmentActivity).intent.getIntExtra("ugc_good_type",0)
    }

    /**
     * Observers are registered here once, so results of requests made through the public methods
     * reach the handlers without further setup.
     */
    init {
        observeData()
    }

    private fun observeData() {
        /**
         * 商品详细
         */
        viewModel.goodsDetailResult.observe(context as FragmentActivity) {
            handleGoodsDetail(it)
        }

        viewModel.commentsResult.observe(context as FragmentActivity) {
            handleCommentsResp(it)
        }

        viewModel.shareResult.observe(context as FragmentActivity) {
            handleShareResp(it)
        }

        /**
         * 生成商品地址
         */
        viewModel.goodsLinkResult.observe(context as FragmentActivity) {
            handleGenerateResp(it)
        }

        viewModel.memberProductResult.observe(context as FragmentActivity) {
            handleCommentBean(it)
        }


        viewModel.taobaoBindResult.observe(context as FragmentActivity) {
            handleBindingResp(it)

        }

    }


    private fun handleGoodsDetail(resp: UgcGoodsDetailResp) {
        if (resp.isSuccess) {
            // A null image list becomes an empty list, so the view never receives null.
            view.showImages(resp.contentImages ?: ArrayList<String>())
            view.showGoodsDetail(resp)

        } else {
            ToastUtils.showToast(resp.errorMsg)
        }
    }

    private fun handleCommentsResp(resp: UgcCommentResp) {
        if (resp.isSuccess) {
            // Missing totals and page default to 0; a failed response is dropped silently, unlike
            // goods detail, which shows a toast.
            view.showCommentsPage(resp.data ?: ArrayList<UgcCommentBean>(), resp.total_records?:0L, resp.page?:0)

        }
    }

    private fun handleShareResp(resp: UgcShareResp) {
        view.hideLoading()
        view.onReportResult(resp.isSuccess, resp.imgUrl, resp.errorMsg)
    }

    private fun handleGenerateResp(bean: SDUnionGoodGenerateBean) {
       // Loading is hidden before the success check so failures clear it too; a successful
       // response with a null url shows nothing.
       view.hideLoading()
        if (bean.isSuccess) {
            bean.url?.let {
               view.showGoodLink(it)
            }
        } else {
           view.onRetry()
        }
    }

    private fun handleCommentBean(bean: UgcCommentBean) {
        if(bean.isSuccess){
            view.onCommentChanged(bean)
        }
    }

    private fun handleBindingResp(resp:BaseResp) {
        view.hideLoading()
        if (resp.isSuccess) {
            // Reads the latest goods detail held by the LiveData; if none has arrived, link
            // generation still runs with empty ids.
            val detail =  viewModel.goodsDetailResult.value as UgcGoodsDetailResp?

            generateGoodsLink(2, detail?.goodsId?:"",  detail?.shareMemberId?:"")
        } else {
            view.onRetry()
        }
    }

    //商品详情
    fun loadGoodsDetail(productId: String, orderId: String?) {
        viewModel.loadGoodsDetail(productId, orderId)
    }

    //加载UGC分享准备数据
    fun loadUgcShare(productId: String, ugcId: String,orderId: String?) {
        viewModel.loadUgcShare(productId, ugcId,orderId)
    }

    //加载评论数据
    fun loadFirstComments(productId: String) {
        // Calls a four-argument overload with fixed values, whereas loadCommentsPaged passes its
        // page, size, type and order through unchanged.
        viewModel.loadComments(productId, 1, 1, 5)
    }

    //分享UGC
    fun shareUgc(ugcId: String, shopMemberId: String, productId: String, goodType: String) {
        // Paired with hideLoading in handleShareResp.
        view.showLoading("分享中")
        viewModel.shareUgc(ugcId, shopMemberId, productId, goodType)
    }

    //生成商品链接
    fun generateGoodsLink(t:Int, goodsId:String, shareMemberId:String) {
        view.showLoading("生成商品地址中")
        viewModel.generateGoodsLink(t, goodsId, shareMemberId)

    }

    //获取淘宝是否绑定
    fun checkTaobaoBinding() {
        view.showLoading("检查有没有绑定淘宝")
        viewModel.checkTaobaoBind()
    }


    //加载评论数据列表
    fun loadCommentsPaged(productId: String, page: Int, pageSize: Int, type: Int, order: Int) {
        viewModel.loadComments(productId, page, pageSize, type, order)
    }

    fun loadMemberProduct(memberId: String, productId: String) {

        viewModel.loadMemberProduct(memberId, productId)
    }


}
