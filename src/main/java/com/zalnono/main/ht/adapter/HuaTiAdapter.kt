/*
 * Binds topic beans into a list of cards, using one of two layouts chosen by mode. Mode 0 gives
 * fixed 96x128 dp cards with the participant count hidden. Any other mode gives full-width cards
 * that show the count, with a height that keeps a 96:128 ratio against a third of the screen.
 * Binding sets the name, the count, the activity badge animation and a rounded image. A click
 * serializes the bean and routes either to a web view or to topic detail.
 */
package com.zalnono.main.ht.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common2.DensityUtils
import app.common2.ImageLoader2
import app.common2.RouteConstants
import app.http.util.JsonUtils
import app.router.Router
import com.zalnono.main.R
import com.zalnono.main.entities.HuaTiBean
import com.zalnono.ui.MarqueeTextView

class HuaTiAdapter(
  mContext: Context,
  mData: List<HuaTiBean>,
  type: Int = 0
) :
  RecyclerView.Adapter<HuaTiAdapter.HuaTiViewHolder>() {
  var context: Context = mContext
  var data: List<HuaTiBean> = mData
  /**
   * Read when creating views, for the card size, and again on every bind, for the count's
   * visibility.
   */
  var mode: Int = type

  companion object {
    const val TAG = "HuaTi"
  }
  inner class HuaTiViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
    var view: View

    init {
      view = mView
    }

    private fun startMarquee(holder: HuaTiViewHolder) {
      holder.view.findViewById<MarqueeTextView>(R.id.tv_ht_name).isSelected = true
    }

    @SuppressLint("SetTextI18n")
    fun bind(bean: HuaTiBean) {
      view.findViewById<MarqueeTextView>(R.id.tv_ht_name).text = bean.tag
      // Selecting the name view is deferred with post, so it runs after the work already queued on
      // the view's thread.
      view.findViewById<MarqueeTextView>(R.id.tv_ht_name).post {
        startMarquee(this)
      }
      view.findViewById<TextView>(R.id.tv_hot_member).text = "${bean.pnum}人参与"
      if(mode == 0) {
        view.findViewById<TextView>(R.id.tv_hot_member).visibility = View.GONE
      } else {
        view.findViewById<TextView>(R.id.tv_hot_member).visibility = View.VISIBLE
      }
      if (bean.activity == true) {
        view.findViewById<LinearLayout>(R.id.ll_activity).visibility = View.VISIBLE
        (view.findViewById<ImageView>(R.id.iv_activity).drawable as AnimationDrawable).start()
      } else {
        view.findViewById<LinearLayout>(R.id.ll_activity).visibility = View.GONE
        (view.findViewById<ImageView>(R.id.iv_activity).drawable as AnimationDrawable).stop()
      }
      view.findViewById<ImageView>(R.id.iv_ht_img).apply {
        ImageLoader2.loadUrlWithRadius(this, view.context, bean.homeImgUrl ?: "", 16f)
      }
    }
  }

  override fun getItemCount(): Int {
    return data.size
  }

  private fun calcItemHeight(): Int {
    // Integer pixel math: the screen width minus four 16 dp gaps, split in three, then scaled by
    // 128/96. For a 1080 px screen at density 3: (1080 - 192) / 3 = 296, and 296 * 128 / 96 = 394
    // after truncation.
    val width = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 16f) * 4) / 3
    return (width * 128/ 96)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): HuaTiAdapter.HuaTiViewHolder {
    var vi = View.inflate(context, R.layout.item_huati_layout, null)
    if(mode == 0) {
      var params = ViewGroup.LayoutParams(DensityUtils.dip2px(context, 96f), DensityUtils.dip2px(context, 128f))
      vi.layoutParams = ViewGroup.LayoutParams(params)
    } else {
      val height = calcItemHeight()
      vi.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    }
    return HuaTiViewHolder(vi)
  }

  override fun onBindViewHolder(holder: HuaTiAdapter.HuaTiViewHolder, position: Int) {
    // Both routes receive the bean as JSON under ht_detail. Type 2 beans open the web view and
    // also pass url and id. All other types open the detail screen. The cast requires the
    // adapter's context to be a FragmentActivity.
    holder.itemView.setOnClickListener {
      val map = mutableMapOf<String, Any?>()
      val bean = data[position]
      map["ht_detail"] = JsonUtils.toJson(data[position])
      if (bean.type == 2) {//链接形式，就打开webview
        map["web_url"] = bean.url
        map["topicId"] = bean.id
        Router.open(RouteConstants.WEB_VIEW_ACTIVITY, context as FragmentActivity, map)
      } else {
        Router.open(RouteConstants.HUA_TI_DETAIL_ACTIVITY, context as FragmentActivity, map)
      }
    }
    holder.bind(data[position])
  }

}
