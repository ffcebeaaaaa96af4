package app.store.address.listener;

import app.store.mall.listener.OnAreaSelectListener;

/** The region picker's pages report the province, city and area picked. */
public interface OnRegionSelectListener extends OnAreaSelectListener {
    void onProvinceSelected(int position, boolean isFinal);

    void onCitySelected(boolean fromHistory, int position, boolean isFinal);
}
