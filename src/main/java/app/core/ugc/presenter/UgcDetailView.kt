/*
 * Receives UgcDetailPresenter's results. renderBean is the refresh after a new comment and
 * onBeanLoaded the first load. The integer callbacks carry the server's answer, 0 when none came.
 */
package app.core.ugc.presenter

import com.zalnono.ugc.entity.UgcBean
import com.zalnono.ugc.entity.UgcDetailCommentBean

/** What the note page shows of UgcDetailPresenter's answers. */
interface UgcDetailView {
    fun renderBean(bean: UgcBean?)
    fun onBeanLoaded(bean: UgcBean?)
    fun onCommentsAppended(data: List<UgcDetailCommentBean>)
    fun onChildCommentsLoaded(data: List<UgcDetailCommentBean>)
    fun onCommentAdded(bean: UgcDetailCommentBean)
    fun onReplySubmitted(value: String)
    fun onRequestFinished()
    fun onLikeChanged(i: Int)
    fun onFavoriteChanged(i: Int)
    fun onFollowChanged(i: Int)
    fun onCommentLikeChanged(i: Int)
    fun onDeleteResult(i: Int)
}
