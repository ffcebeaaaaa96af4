package com.zalnono.mine.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zalnono.mine.MineViewModel

/**
 * A tab of the mine page (argument fragmentType: 1 notes, 2 showcase, 3 activities). The showcase tab holds the
 * showcase grid; the others show the member's note count.
 */
class MineUgcFragment : ThemeFragment() {
    interface Listener {
        fun onLoadMore()
        fun onRefresh()
        fun onHide()
        fun onShow()
    }

    private var listener: Listener? = null

    companion object {
        fun newInstance(listener: Listener, themeName: String): ThemeFragment =
            MineUgcFragment().also { it.listener = listener; it.themeName = themeName }
    }

    private val fragmentType get() = arguments?.getInt("fragmentType", 1) ?: 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (fragmentType == 2) {
            childFragmentManager.beginTransaction()
                .replace(view.id, MineGoodsFragment().also { it.arguments = arguments })
                .commit()
        } else {
            val text = TextView(requireContext()).apply { setPadding(40, 40, 40, 40) }
            (view as ViewGroup).addView(text)
            val vm = ViewModelProvider(this).get(MineViewModel::class.java)
            vm.ugcTotalCount.observe(viewLifecycleOwner) { text.text = "${it ?: 0} 篇笔记" }
            loadData()
        }
    }

    override fun applyTheme() {}

    override fun loadData() {
        if (fragmentType != 2) {
            ViewModelProvider(this).get(MineViewModel::class.java)
                .fetchAllUgc(1, arguments?.getString("memberId"), if (fragmentType == 3) 1 else -1)
        }
    }
}
