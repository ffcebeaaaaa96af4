package ugc.share.presenter

import com.zalnono.ugc.entity.UgcCommentBean
import com.zalnono.ugc.entity.resp.UgcGoodsDetailResp

/** What GoodsSharePresenter shows on its screen (the goods discussion page). */
interface GoodsShareView {
    fun showLoading(value: String)
    fun hideLoading()
    fun showGoodsDetail(bean: UgcGoodsDetailResp)
    fun showImages(data: List<String>)
    fun showComments(data: List<UgcCommentBean>, total: Long)
    fun showCommentsPage(data: List<UgcCommentBean>, total: Long, page: Int)
    fun onCommentChanged(data: UgcCommentBean)
    fun showGoodLink(goodLink: String)
    fun onReportResult(isReport: Boolean, reportId: String?, reportUgcRemId: String?)
    /** A goods link could not be made (no link, or Taobao not bound). */
    fun onRetry()
}
