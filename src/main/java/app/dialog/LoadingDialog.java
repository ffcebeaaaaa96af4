/*
 * Shows a dialog holding an animated loading indicator, with a transparent window background and a
 * width that fits its content. The indicator is looked up only when the dialog is first created,
 * so show and cancel rely on that first creation having happened.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.zalnono.mystore.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDialog extends Dialog {
    public AVLoadingIndicatorView indicator;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        bindViews();
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        //设置dialog的宽高属性
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void bindViews() {
        indicator = findViewById(R.id.avliv);
    }


    @Override
    public void show() {
        super.show();
        // super.show() above runs onCreate on the first display, which binds indicator, so the
        // field is set by the time this line runs; the isShown test avoids restarting an animation
        // that is already visible.
        if (!indicator.isShown())
            indicator.smoothToShow();
    }

    @Override
    public void cancel() {
        super.cancel();
        // Errors from hiding are caught and dropped, so cancel still finishes closing the dialog,
        // for example when it is called before any show has bound indicator.
        try {
            indicator.smoothToHide();
        } catch (Exception e) {
        }
    }
}
