/*
 * Builds one tab from the fragmentType argument, which reads as 1 when the arguments or the key
 * are missing. Type 2 puts a MineGoodsFragment with the same arguments into this fragment's
 * FrameLayout; any other type shows an SRecyclerView of UgcBean rows. For those, fetchPage records
 * pageNo and asks the fragment-scoped MineViewModel for that page. The allUgcList observer later
 * reads pageNo to decide whether to replace or append, so pageNo must be set before each request
 * goes out.
 */
package com.zalnono.mine.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.common2.ImageLoader2
import app.common2.RouteConstants
import app.router.Router
import com.zalnono.mine.MineViewModel
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.UgcBean
import com.zalnono.ui.srecyclerview.SRecyclerListener
import com.zalnono.ui.srecyclerview.SRecyclerView

/**
 * A tab of the mine page (argument fragmentType: 1 notes, 2 showcase, 3 activities). The showcase tab holds the
 * showcase grid; the others list the member's notes (fetchAllUgc) on the home feed's note card, page by page.
 */
class MineUgcFragment : ThemeFragment() {
    interface Listener {
        fun onLoadMore()
        fun onRefresh()
        fun onHide()
        fun onShow()
    }

    /**
     * Set only by newInstance and null otherwise; the ?. calls then skip it.
     */
    private var listener: Listener? = null
    private val notes = mutableListOf<UgcBean>()
    /**
     * The page last requested, not the page last received; starts at 1.
     */
    private var pageNo = 1

    companion object {
        /**
         * Does not set arguments, so without them fragmentType reads 1 and memberId reads null.
         */
        fun newInstance(listener: Listener, themeName: String): ThemeFragment =
            MineUgcFragment().also { it.listener = listener; it.themeName = themeName }
    }

    private val fragmentType get() = arguments?.getInt("fragmentType", 1) ?: 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = R.id.mine_ugc_content }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (fragmentType == 2) {
            childFragmentManager.beginTransaction()
                .replace(view.id, MineGoodsFragment().also { it.arguments = arguments })
                .commit()
        } else {
            val list = SRecyclerView(requireContext(), null)
            (view as ViewGroup).addView(list)
            val adapter = NoteAdapter()
            list.setAdapter(adapter)
            list.sRecyclerListener = object : SRecyclerListener {
                override fun refresh() {
                    listener?.onRefresh()
                    // Refresh goes through loadData, which requests page 1, so the next answer
                    // replaces the list.
                    loadData()
                }

                override fun loadMore() {
                    listener?.onLoadMore()
                    // For example, with pages 1 and 2 shown this asks for page 3. If that page
                    // comes back empty, pageNo stays 3 and showNoMore ends paging.
                    fetchPage(pageNo + 1)
                }
            }
            // ViewModelProvider(this) returns the same MineViewModel each time for this fragment,
            // so this observer sees the pages fetchPage requests.
            ViewModelProvider(this).get(MineViewModel::class.java).allUgcList.observe(viewLifecycleOwner) {
                list.complete()
                // Page 1 replaces the list; a later page is appended, and an empty one ends the paging.
                if (pageNo == 1) notes.clear()
                notes.addAll(it)
                if (it.isEmpty()) list.showNoMore()
                adapter.notifyDataSetChanged()
            }
            loadData()
        }
    }

    override fun applyTheme() {}

    override fun loadData() {
        if (fragmentType != 2) fetchPage(1)
    }

    private fun fetchPage(page: Int) {
        pageNo = page
        // memberId comes from the arguments; the last value is 1 for type 3 and -1 for the other
        // types.
        ViewModelProvider(this).get(MineViewModel::class.java)
            .fetchAllUgc(page, arguments?.getString("memberId"), if (fragmentType == 3) 1 else -1)
    }

    /** The member's notes on the home feed's note card; a tap opens the note, as the home feed does. */
    private inner class NoteAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = notes.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_home_ugc, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val v = holder.itemView
            val item = notes[position]
            v.findViewById<TextView>(R.id.tv_ugc_content).text = item.content
            // Uses the first image, or null when imageList is null or empty.
            ImageLoader2.loadRounded(v.findViewById<ImageView>(R.id.iv_ugc_img), requireContext(), item.imageList?.firstOrNull())
            v.setOnClickListener {
                Router.open(RouteConstants.UGC_DETAIL_ACTIVITY, requireActivity(), mapOf("ugcId" to item.id))
            }
        }
    }
}
