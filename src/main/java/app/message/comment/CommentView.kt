/*
 * Screen contract for the comments list: loading text, first list versus appended pages, and
 * follow and like updates.
 */
package app.message.comment

import com.zalnono.message.entity.CommentBean

interface CommentView {
    fun showLoading(msg: String)

    fun hideLoading()

    fun showComments(list: List<CommentBean>)

    fun appendComments(list: List<CommentBean>)

    fun updateFollowState(isAttention: Int)

    fun updateLikeCount(count: Int)
}
