// Stand-in for FlowHelper's TabFlowAdapter (com.zhengsr.tablib): the tabs' layout, data and binding.
package com.zhengsr.tablib.view.adapter;

import android.view.View;
import android.widget.TextView;

import java.util.List;

public abstract class TabFlowAdapter<T> {
    private final int layoutId;
    private final List<T> data;

    public TabFlowAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.data = data;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public List<T> getDatas() {
        return data;
    }

    public abstract void bindView(View view, T data, int position);

    /** Called after the layout selected the tapped tab. */
    public void onItemClick(View view, T data, int position) {
    }

    public void setText(View view, int viewId, String text) {
        TextView textView = view.findViewById(viewId);
        if (textView != null) {
            textView.setText(text);
        }
    }
}
