package com.zalnono.ui.srecyclerview;

/** Called by SRecyclerView when the user pulls the list down past the header, or reaches its end. */
public interface SRecyclerListener {
    void refresh();

    void loadMore();
}
