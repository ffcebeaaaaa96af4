package com.zalnono.store

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.zalnono.store.fragment.SDStoreMainFragment

/** A plain screen holding the store home fragment, as the home screen's store tab does. */
class StoreTestHost : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        val frame = FrameLayout(this).apply { id = android.view.View.generateViewId() }
        setContentView(frame)
        supportFragmentManager.beginTransaction().add(frame.id, SDStoreMainFragment()).commitNow()
    }
}
