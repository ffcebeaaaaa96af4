package app.store.mall.listener;

/** An area picked on the region picker's last page; isFinal = picked by the user (not restored). */
public interface OnAreaSelectListener {
    void onAreaSelected(int position, boolean isFinal);
}
