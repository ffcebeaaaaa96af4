/*
 * Binds topic beans into compact chips 40 dp tall, whose width follows the topic name. bind sets
 * the name, icon and activity animation, then posts adjustItemLayout. adjustItemLayout sizes the
 * chip to the measured text and loads the rounded image. A click serializes the bean, logs the map
 * and routes either to a web view or to topic detail, the same way HuaTiAdapter does.
 */
package com.zalnono.main.ht.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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

class HuaTiAdapter2(
  mContext: Context,
  mData: List<HuaTiBean>,
) :
  RecyclerView.Adapter<HuaTiAdapter2.HuaTiViewHolder>() {
  var context: Context = mContext
  var data: List<HuaTiBean> = mData

  companion object {
    const val TAG = "HuaTi"
  }
  inner class HuaTiViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
    var view: View

    init {
      view = mView
    }

    /**
     * Width is the measured name width plus 36 dp; at density 3, a 200 px name gives 200 + 108 =
     * 308 px. Before the first measure pass measuredWidth is 0, which is why this runs from a
     * posted runnable.
     */
    private fun adjustItemLayout(adapter: HuaTiAdapter2, bean: HuaTiBean) {
      view.findViewById<MarqueeTextView>(R.id.tv_ht_name).isSelected = true
      val params = view.layoutParams
      params.width = (view.findViewById<MarqueeTextView>(R.id.tv_ht_name).measuredWidth + DensityUtils.dip2px(adapter.context, 36f))
      view.layoutParams = params
      view.findViewById<ImageView>(R.id.iv_ht_img).apply {
        ImageLoader2.loadUrlWithRadius(this, view.context, bean.homeImgUrl ?: "", 12f)
      }
    }

    @SuppressLint("SetTextI18n")
    fun bind(bean: HuaTiBean) {
      // Activity topics drop the leading icon and show the animated badge. Other topics get the
      // topic icon on the left and a space before the name, and the badge is hidden with its
      // animation stopped.
      if(bean.activity == true) {
        view.findViewById<MarqueeTextView>(R.id.tv_ht_name).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        view.findViewById<MarqueeTextView>(R.id.tv_ht_name).text = bean.tag
        view.findViewById<ImageView>(R.id.iv_activity).visibility = View.VISIBLE
        (view.findViewById<ImageView>(R.id.iv_activity).drawable as AnimationDrawable).start()
      } else {
        view.findViewById<MarqueeTextView>(R.id.tv_ht_name).apply {
          setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_topic_logo, 0, 0, 0)
        }
        view.findViewById<MarqueeTextView>(R.id.tv_ht_name).text = " ${bean?.tag}"
        view.findViewById<ImageView>(R.id.iv_activity).visibility = View.GONE
        (view.findViewById<ImageView>(R.id.iv_activity).drawable as AnimationDrawable).stop()
      }
      view.findViewById<MarqueeTextView>(R.id.tv_ht_name).post {
        adjustItemLayout(this@HuaTiAdapter2, bean)
      }
    }
  }

  override fun getItemCount(): Int {
    return data.size
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): HuaTiAdapter2.HuaTiViewHolder {
    var vi = View.inflate(context, R.layout.item_huati_layout2, null)
    // The width set here is only a starting value; adjustItemLayout replaces it once the text is
    // measured.
    var params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
      DensityUtils.dip2px(context, 40f))
    vi.layoutParams = ViewGroup.LayoutParams(params)
    return HuaTiViewHolder(vi)
  }

  override fun onBindViewHolder(holder: HuaTiAdapter2.HuaTiViewHolder, position: Int) {
    holder.itemView.setOnClickListener {
      val map = mutableMapOf<String, Any?>()
      // The cast in Router.open requires the adapter's context to be a FragmentActivity.
      val bean = data[position]
      map["ht_detail"] = JsonUtils.toJson(data[position])
      Log.d(TAG, "[点击跳转到话题详情] -> $map")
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
