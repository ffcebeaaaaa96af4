/*
 * Gives each screen a common start in onCreate. Subclasses override the open hooks rather than
 * calling setContentView, and read mContext once onCreate has begun. Login is checked first,
 * before any view is built. A single loading dialog is created on first use, shared by showLoading
 * and hideLoading, and released in onDestroy.
 */
package com.zalnono.common

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.common.LoadingDialog
import app.common2.KvStore
import app.common2.RouteConstants
import app.router.Router

/**
 * Base of the app's screens: the frame of activity_base with an optional title layout
 * (getTitleLayoutId, 0 = none) above the content layout (getLayoutId), then initView and initData.
 * Colour hooks return colour resource ids.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * Set at the start of onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    private var loadingDialog: LoadingDialog? = null

    open fun getLayoutId(): Int = 0

    open fun getTitleLayoutId(): Int = 0

    open fun getStatusBarColor(): Int = R.color.white

    open fun getTitleBarColor(): Int = R.color.white

    /**
     * Nullable: only true turns on the login check, so null behaves like false.
     */
    open fun isLoginRequired(): Boolean? = false

    open fun initView() {}

    open fun initData() {}

    open fun getPageName(): String = javaClass.simpleName

    open fun getScreenUrl(): String = javaClass.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        // A null or empty stored userInfo counts as logged out. The login route is opened and the
        // activity finishes before setContentView, so initView and initData never run and no views
        // exist.
        if (isLoginRequired() == true && KvStore.getString("userInfo").isNullOrEmpty()) {
            Router.open(RouteConstants.LOGIN_ACTIVITY, this)
            finish()
            return
        }
        window.statusBarColor = ContextCompat.getColor(this, getStatusBarColor())
        setContentView(R.layout.activity_base)
        val toolbar = findViewById<Toolbar>(R.id.base_toolbar)
        if (getTitleLayoutId() == 0) {
            findViewById<LinearLayout>(R.id.base_barlayout).visibility = View.GONE
        } else {
            // The toolbar is passed as parent only to resolve layout params and is not attached
            // yet. MATCH_PARENT Toolbar params then make the title fill the bar, and zero insets
            // let it reach both edges.
            val titleView = layoutInflater.inflate(getTitleLayoutId(), toolbar, false)
            titleView.layoutParams = Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            toolbar.addView(titleView)
            toolbar.setContentInsetsAbsolute(0, 0)
            toolbar.setBackgroundColor(ContextCompat.getColor(this, getTitleBarColor()))
        }
        // Subclasses must override getLayoutId; the default 0 is not a layout and inflating it
        // throws. The content is attached inside main_view.
        layoutInflater.inflate(getLayoutId(), findViewById<RelativeLayout>(R.id.main_view), true)
        initView()
        initData()
    }

    open fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this, R.style.no_trans_dialog)
        }
        // The dialog is reused after its first creation, and show is skipped once the activity is
        // finishing, so it never opens on a closing window.
        if (!isFinishing) loadingDialog?.show()
    }

    open fun hideLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Goes through hideLoading, so a subclass override of hideLoading also applies here.
     */
    fun dismissLoading() = hideLoading()

    override fun onDestroy() {
        // Dismissed before super.onDestroy and then nulled, so no dialog stays bound to the
        // destroyed window; a later showLoading would create a fresh one.
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }

    fun showInput(view: View) {
        // Focus comes first so the keyboard has a focused view to serve; SHOW_IMPLICIT only asks
        // for the keyboard and may be ignored.
        view.requestFocus()
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideInput(view: View) {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun exitPage() = finish()
}
