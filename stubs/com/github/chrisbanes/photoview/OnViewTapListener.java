// Stand-in for PhotoView's tap callback (com.github.chrisbanes.photoview.OnViewTapListener).
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
