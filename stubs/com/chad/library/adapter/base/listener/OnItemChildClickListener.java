// Stand-in for BaseRecyclerViewAdapterHelper 3.x: click on a child view of a row.
package com.chad.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    @SuppressWarnings("rawtypes")
    void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);
}
