// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView): the options picker panel.
package com.bigkoo.pickerview.view;

import android.content.Context;

public class OptionsPickerView<T> extends BasePickerView {
    public OptionsPickerView(Context context, boolean outSideCancelable) {
        super(context, outSideCancelable);
    }
}
