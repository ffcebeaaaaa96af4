/*
 * Wraps a subclass's rows between one header view and one footer view, both made once in the
 * constructor, so the RecyclerView holds getCount() + 2 items. getItemCount, getItemViewType and
 * onBindViewHolder share the same position arithmetic. onCreateViewHolder hands back those two
 * fixed views instead of new ones, detaching each from any earlier parent first.
 */
package com.zalnono.ui.srecyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnono.ui.srecyclerview.views.FooterView;

/**
 * The list of an SRecyclerView: position 0 is the pull-to-refresh header, then the getCount() rows
 * of the subclass (onBindHolder gets the row's own index), then the footer.
 */
public abstract class SRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two fixed rows use negative constants; getItemViewType reports 0 for every row unless a
     * subclass overrides it.
     */
    public static final int TYPE_HEADER = -1001;
    public static final int TYPE_FOOTER = -1002;

    private final View header;
    private final FooterView footer;

    public SRecyclerAdapter(Context context) {
        header = new View(context);
        // Starts at zero height, so the header takes no space in the list.
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        footer = new FooterView(context);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public final View headerView() {
        return header;
    }

    public final FooterView footerView() {
        return footer;
    }

    public abstract int getCount();

    public abstract RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        // Header and footer are counted even when getCount() is 0, so an empty list still has 2
        // items, at positions 0 and 1.
        return getCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_HEADER;
        // With 3 rows the footer sits at position 4, and the rows fill positions 1 to 3.
        if (position == getCount() + 1) return TYPE_FOOTER;
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            View v = viewType == TYPE_HEADER ? header : footer;
            // The same header or footer instance can be asked for again when RecyclerView makes a
            // new holder, and a View can have only one parent, so it leaves the old one first.
            if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
            return new RecyclerView.ViewHolder(v) {
            };
        }
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Shifts past the header, so adapter position 1 binds row 0.
        if (type != TYPE_HEADER && type != TYPE_FOOTER) onBindHolder(holder, position - 1);
    }
}
