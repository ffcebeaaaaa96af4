// Stand-in for Android-PickerView's options picker (com.bigkoo.pickerview): a bottom dialog holding the wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.ViewGroup;

public class OptionsPickerView<T> {
    protected Dialog dialog;
    protected ViewGroup dialogContainerLayout;

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return dialogContainerLayout;
    }
}
