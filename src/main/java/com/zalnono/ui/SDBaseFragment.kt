/*
 * Open base Fragment that adds an empty, overridable onStartCurrentFragment hook for subclasses.
 */
package com.zalnono.ui

import androidx.fragment.app.Fragment

open class SDBaseFragment : Fragment() {
    open fun onStartCurrentFragment() {

    }
    override fun onDestroyView() {
        super.onDestroyView()

    }
}
