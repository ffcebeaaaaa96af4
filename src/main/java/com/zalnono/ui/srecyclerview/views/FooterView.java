package com.zalnono.ui.srecyclerview.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnono.ui.R;

/** The end of an SRecyclerView list: the empty picture and text, or the "no more" line. */
public class FooterView extends LinearLayout {

    public FooterView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_srecycler_footer, this);
        show(false, false);
    }

    public void show(boolean empty, boolean noMore) {
        findViewById(R.id.iv_empty_image).setVisibility(empty ? VISIBLE : GONE);
        findViewById(R.id.tv_empty_value).setVisibility(empty ? VISIBLE : GONE);
        findViewById(R.id.tv_no_more).setVisibility(noMore ? VISIBLE : GONE);
    }
}
