package com.zalnono.common.bean;

/**
 * Row types of SDBaseRecyclerViewAdapter; type is the RecyclerView view type.
 */
public enum SDAdapterViewType {
    ViewTypeCustomView(0),
    ViewTypeEmptyView(1),
    ViewTypeFooterView(2),
    ViewTypeTopEmptyLine(3);

    private final int type;

    SDAdapterViewType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
