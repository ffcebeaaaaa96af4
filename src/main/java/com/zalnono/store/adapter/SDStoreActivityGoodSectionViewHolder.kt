/*
 * Shows one SubjectBean as a titled section with a horizontal list of its goods and a more button
 * that opens the subject's list page. The inner SDStoreGoodListAdapter is created lazily when
 * setupRecycler first reads it from init. Each holder keeps that one adapter, and bind swaps its
 * data in place. The first position gets top and bottom padding plus a shadow background, while
 * the others get only bottom padding.
 */
package com.zalnono.store.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.RouteConstants
import app.router.Router
import com.zalnono.common.bean.SDBaseAdapterBean
import com.zalnono.store.R
import app.core.store.model.bean.SubjectBean

class SDStoreActivityGoodSectionViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {

    var view: View = mView;

    /**
     * The adapter is created with an empty list and the default waterfall value of false, so its
     * items use the plain good holder.
     */
    private val adapter: SDStoreGoodListAdapter by lazy {
        SDStoreGoodListAdapter(view.context, mutableListOf())
    }

    /**
     * This runs after view is assigned, because property initializers and init blocks execute in
     * declaration order, and setupRecycler reads both view and adapter.
     */
    init {
        setupRecycler()
        view.findViewById<RecyclerView>(R.id.good_activity_recyler)
            .setNestedScrollingEnabled(false)
    }

    private fun setupRecycler() {
        view.findViewById<RecyclerView>(R.id.good_activity_recyler)
            .setLayoutManager(LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false))
        view.findViewById<RecyclerView>(R.id.good_activity_recyler).setAdapter(adapter)
    }

    fun bind(bean: SDBaseAdapterBean, position: Int) {
        if (bean is SubjectBean) {
            view.findViewById<TextView>(R.id.tv_section_title_label).text = bean.title()
            // Clears and refills the list the adapter holds, then notifies it, because this holder
            // is reused for other subjects.
            adapter.data.clear()
            adapter.data.addAll(bean.goods())
            adapter.notifyDataSetChanged()

            // Both branches set padding and background, so a holder that moves from position 0 to
            // another position loses the first-row look.
            if (position == 0) {
                view.findViewById<RelativeLayout>(R.id.ll_root_layout)
                    .setPadding(
                        0, view.context.resources.getDimensionPixelOffset(R.dimen.dp_24),
                        0, view.context.resources.getDimensionPixelOffset(R.dimen.dp_24)
                    )
                view.findViewById<RelativeLayout>(R.id.ll_root_layout)
                    .setBackground(ContextCompat.getDrawable(view.context, R.drawable.shadow_one))
            } else {
                view.findViewById<RelativeLayout>(R.id.ll_root_layout).setPadding(
                    0, 0,
                    0, view.context.resources.getDimensionPixelOffset(R.dimen.dp_24)
                )
                view.findViewById<RelativeLayout>(R.id.ll_root_layout).setBackground(null)
            }

            view.findViewById<LinearLayout>(R.id.ll_section_more_bt).setOnClickListener {
                openSubjectList(bean, this, it);
            }
        }
    }


    companion object {
        private fun openSubjectList(
            bean: SDBaseAdapterBean,
            holder: SDStoreActivityGoodSectionViewHolder,
            view: View
        ) {
            val params = mutableMapOf<String, Any>()
            // title() and originData must be non-null, otherwise the !! throws when the more
            // button is clicked.
            params["navigation_title"] = (bean as SubjectBean).title()!!
            params["good_subject_id"] = ((bean as SubjectBean).originData!!.subjectId.toString())
            Router.open(
                RouteConstants.STORE_GOOD_SUBJECT_ACTIVITY,
                holder.view.context as FragmentActivity,
                params
            )
        }
    }
}
