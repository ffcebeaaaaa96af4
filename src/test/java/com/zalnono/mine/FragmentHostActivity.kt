package com.zalnono.mine

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * A plain test host for a fragment of the mine area that no screen of this program hosts with these arguments
 * (another member's page) or that a pager builds: extra "fragment" names the class, the other extras are its arguments.
 */
class FragmentHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this).apply { id = android.R.id.content + 1 }
        setContentView(root)
        if (savedInstanceState == null && intent.hasExtra("fragment")) {
            val fragment = Class.forName(intent.getStringExtra("fragment")!!).newInstance() as Fragment
            fragment.arguments = intent.extras
            show(fragment)
        }
    }

    /** Shows a fragment built by the caller (as a pager adapter of the app builds it). */
    fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(android.R.id.content + 1, fragment, "hosted").commitNow()
    }

    val hosted: Fragment get() = supportFragmentManager.findFragmentByTag("hosted")!!
}
