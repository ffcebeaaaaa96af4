/*
 * Runs a frame animation on iv_anim. At startup it starts the AnimationDrawable the image already
 * holds. Each tap swaps in a second animation, and a message delayed 2300 ms then restores the
 * first drawable and restarts it. The pending message is cancelled when the activity is destroyed.
 */
package com.zalnono.keepsake

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Message

import com.zalnono.common.BaseActivity

import kotlinx.android.synthetic.main.activity_test.*

class TestActivity : BaseActivity() {

    /**
     * 声明AnimationDrawable
     */
    private var animDrawable: AnimationDrawable? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_test
    }

    override fun getTitleLayoutId(): Int {
        return 0
    }

    @SuppressLint("ResourceType")
    override fun initView() {
        /**
         * 设置开始逐帧动画
         */
        startFrameAnimation()

        iv_anim.setOnClickListener {
            iv_anim.setImageResource(R.drawable.ic_dress_guide_switch_anim_6)
            currentAnimation = iv_anim.drawable as AnimationDrawable
            currentAnimation?.start()
            // 切换动画播放完后再恢复逐帧动画
            animHandler.removeMessages(0x2766)
            animHandler.sendEmptyMessageDelayed(0x2766, 2300)
        }
    }

    /**
     * 开始逐帧动画的方法
     */
    fun startFrameAnimation() {
        //获得ImageView中的Drawable
        animDrawable = iv_anim.drawable as AnimationDrawable
        //开始动画
        animDrawable?.start()
    }

    private var currentAnimation: AnimationDrawable? = null

    private val animHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {

            super.handleMessage(msg)
            if (msg.what == 0x2766) {
                // The first drawable must be set back before startFrameAnimation, which casts
                // whatever iv_anim currently holds.
                iv_anim.setImageResource(R.drawable.ic_dress_guide_anim_1)
                startFrameAnimation()
            }
        }
    }

    override fun onDestroy() {
        // Clearing the queued message keeps the handler from touching the views after the activity
        // is gone.
        animHandler.removeMessages(0x2766)
        super.onDestroy()
    }

    override fun isLoginRequired(): Boolean? {
        return true
    }
}
