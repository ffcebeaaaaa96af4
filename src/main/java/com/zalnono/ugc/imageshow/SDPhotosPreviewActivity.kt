/*
 * Shows a full-screen, swipeable preview of images whose URLs arrive in the intent as a JSON
 * string array, starting at a position passed alongside them. initView attaches the adapter, then
 * loadImages fills it and jumps to the start page. A page-change listener keeps currentPosition
 * and the 1-based page counter in step. The activity is also the adapter's item listener and the
 * pages' gesture listener: a tap or an upward fling closes it, and a long press opens the save
 * window. Choosing save loads the current URL as a bitmap through Glide and hands it to
 * AppCacheUtil.saveBitmap, with a loading indicator shown meanwhile.
 */
package com.zalnono.ugc.imageshow

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zalnono.common.BaseActivity
import com.zalnono.ugc.R
import com.zalnono.ugc.imageshow.adapter.SDPhoneViewAdapter
import com.zalnono.ui.SDSaveImgActionWindow
import app.common2.AppCacheUtil
import app.http.util.JsonUtils
import kotlinx.android.synthetic.main.activity_photos_preview.*

class SDPhotosPreviewActivity : BaseActivity(),
        SDPhoneViewAdapter.ItemListener,
        SDSaveImgActionWindow.ActionListener,
        android.view.GestureDetector.OnGestureListener {
    companion object {
        private val TAG = "phones"
    }

    override fun getTitleLayoutId() = 0
    override fun getLayoutId(): Int = R.layout.activity_photos_preview
    //获取预览的图片列表
    private val imageUrls by lazy {
        val imgStr = intent.getStringExtra("ugc_preview_img_list")?: ""
        JsonUtils.fromJsonString(imgStr, Array<String>::class.java)
    }

    //获选中图片的坐标
    private val initialPosition by lazy {
        intent.getIntExtra("ugc_preview_postion", 0)
    }
    // Index of the page on screen. onSaveImgPress reads it, so it must match the pager, and
    // onPageSelected keeps it in step.
    private var currentPosition: Int = 0
    private val adapter by lazy {
        SDPhoneViewAdapter(this, ArrayList<String>(), this, this)
    }
    private val saveWindow by lazy {
        SDSaveImgActionWindow(this, this)
    }
    private val gestureDetector by lazy {
        GestureDetector(this, this)
    }

    private fun loadImages() {
        Log.d(TAG, "initData: $imageUrls")
        imageUrls?.let {
            adapter.updateData(it.toMutableList())

            tv_max_page.text = String.format("%d",it.size)
        }
        // With one image the counter is hidden and currentPosition stays 0. With several, the
        // pager jumps to the start page without animation and the counter shows it 1-based, so
        // index 2 shows 3.
        if (imageUrls.size > 1) {
            currentPosition = initialPosition
            phoneViewPager.setCurrentItem(currentPosition, false)
            tv_current_page.text = String.format("%d",currentPosition+1)
        } else {
            ll_postion_view.visibility = View.GONE
        }
    }

    override fun initView() {
        // The adapter is attached before loadImages, so the data update and setCurrentItem act on
        // a pager that already has it.
        phoneViewPager.setAdapter(adapter)
        loadImages()
        rl_close.setOnClickListener {
            finish()
        }
        phoneViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
                Log.d(TAG, "onPageScrollStateChanged: ".plus(position))
                tv_current_page.text = String.format("%d", currentPosition+1)
            }
        })


    }

    override fun onClose() {
        finish()
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        Log.d(TAG, "onFling: $e1    $e2   $velocityX   $velocityY")
        // A negative velocityY is an upward fling, which closes the preview; every fling is
        // reported as consumed.
        if (velocityY < 0 ){
            finish()
        }
        return true
    }

    override fun onLongPress(e: MotionEvent?) {
        onImageLongPress()
    }

    // Returning true from onDown lets the detector keep tracking the gesture, so later fling and
    // long-press callbacks can arrive.
    override fun onDown(e: MotionEvent?): Boolean {
        return true
    }

    override fun onShowPress(e: MotionEvent?) {
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        return true
    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        return true
    }

    override fun onSaveImgPress() {
        // currentPosition picks the URL of the page being shown.
        val currentImgUrl = imageUrls[currentPosition]
        showLoading()
        Glide.with(this)
                .asBitmap()
                .load(currentImgUrl)
                .into(object : CustomTarget<Bitmap>() {
                    // The loading indicator is hidden on both failure and success, so it never
                    // stays up after either outcome.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        hideLoading()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        hideLoading()
                        AppCacheUtil.saveBitmap(this@SDPhotosPreviewActivity, resource)
                    }

                })
    }

    override fun onImageLongPress() {
        saveWindow.showWindow()
    }


}
