// Stand-in for Android-PickerView (com.bigkoo.pickerview): hands the caller's inflated picker layout back.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
