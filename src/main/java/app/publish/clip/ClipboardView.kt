/*
 * What a clipboard goods lookup can show: loading, several goods, or one chosen.
 */
package app.publish.clip

import com.zalnono.common.bean.GoodsBean

interface ClipboardView {
    fun showLoading(msg: String)
    fun hideLoading()
    fun showGoodsList(goods: List<GoodsBean>)
    fun selectGoods(goods: GoodsBean)
    fun showGoods(goods: GoodsBean)
}
