/*
 * Loading state and the goods that a submitted wish became.
 */
package app.publish.wish

import com.zalnono.common.bean.GoodsBean

interface WishView {
    fun showLoading(msg: String)
    fun hideLoading()
    fun onWishAdded(goods: GoodsBean)
}
