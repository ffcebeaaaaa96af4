/*
 * Shows a price as a unit label, an integer part and a decimal part, each a TextView from an
 * inflated layout. The two attribute constructors inflate the layout and apply font sizes and
 * colors from XML. setPrice then splits its text on dots to fill the three views and show or hide
 * them. changeUnitText replaces only the unit text.
 */
package com.zalnono.ui

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.common2.DensityUtils

class SDPriceLabel : LinearLayout {

    lateinit var mContext : Context
    var priceStr = ""
    var unitFontSize = 12
    var priceFontSize = 16
    var textColor = 0
    constructor(mCtx: Context) : super(mCtx) {
        mContext = mCtx
    }


    //初始化设置
    private fun configView(attrs: AttributeSet) {
        // attachToRoot true adds the layout's children directly into this LinearLayout, so
        // findViewById on this view reaches them.
        LayoutInflater.from(mContext).inflate(R.layout.layout_price_label, this, true)
        val array =
            mContext.obtainStyledAttributes(attrs, R.styleable.SDPriceLabel)
        // Sizes are read as pixels, with 12dp and 16dp fallbacks. The unit and decimal labels
        // share unitFontSize; only the integer part uses priceFontSize.
        unitFontSize = array.getDimensionPixelSize(R.styleable.SDPriceLabel_unitFontSize, DensityUtils.dp2px(mContext, 12F))
        priceFontSize = array.getDimensionPixelSize(R.styleable.SDPriceLabel_priceFontSize, DensityUtils.dp2px(mContext, 16F))
        textColor =
            array.getColor(R.styleable.SDPriceLabel_priceColor, Color.BLACK)
        findViewById<TextView>(R.id.tv_unit_lable)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitFontSize.toFloat())
        findViewById<TextView>(R.id.price_label)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceFontSize.toFloat())
        findViewById<TextView>(R.id.decimal_label)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitFontSize.toFloat())
        findViewById<TextView>(R.id.tv_unit_lable).setTextColor(textColor)
        findViewById<TextView>(R.id.price_label)?.setTextColor(textColor)
        findViewById<TextView>(R.id.decimal_label)?.setTextColor(textColor)
        array.recycle()
    }

    fun changeUnitText(unit : String?) {
        findViewById<TextView>(R.id.tv_unit_lable).text = unit
    }

    fun setPrice(price : String?) {
        // Null or empty input hides all three labels.
        if (!TextUtils.isEmpty(price)) {
            priceStr = price!!
            // Splits on every dot. "12.50" shows "12" plus ".50", and "12" hides the decimal
            // label. With three or more parts, such as "1.2.3", only the unit label is made
            // visible, and the price views keep their previous text and visibility.
            var ary = price.split(".")
            findViewById<TextView>(R.id.tv_unit_lable).visibility = View.VISIBLE
            if (ary.size <= 2) {
                findViewById<TextView>(R.id.price_label).visibility = View.VISIBLE
                if (ary.size == 1) {
                    findViewById<TextView>(R.id.price_label).text = ary[0]
                    findViewById<TextView>(R.id.decimal_label).visibility = View.GONE
                }else if (ary.size == 2) {
                    findViewById<TextView>(R.id.decimal_label).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.price_label).text = ary[0]
                    val format = ".%s"
                    findViewById<TextView>(R.id.decimal_label).text = String.format(format, ary[1])
                }
            }
        }else {
            findViewById<TextView>(R.id.tv_unit_lable).visibility = View.GONE
            findViewById<TextView>(R.id.price_label).visibility = View.GONE
            findViewById<TextView>(R.id.decimal_label).visibility = View.GONE
        }


    }

    constructor(mCtx: Context, attrs: AttributeSet) : super(mCtx, attrs) {
        mContext = mCtx
        configView(attrs)
    }

    constructor(mCtx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        mCtx,
        attrs,
        defStyleAttr
    ) {
        mContext = mCtx
        configView(attrs)
    }
}
