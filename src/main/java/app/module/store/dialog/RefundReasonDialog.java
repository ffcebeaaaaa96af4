/*
 * Subclasses supply onReasonSelected. The dialog lays out dialog_refund_reason full width on a
 * transparent window and routes both the close icon and the confirm button through onClick.
 * Confirm with nothing checked only toasts str_refund_reason_select and stays open. With a button
 * checked, its label text is passed on before dismissal. The close icon dismisses without any
 * callback.
 */
package app.module.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalnono.mystore.R;

import app.common.util.CommonUtil;

/**
 * The refund reason picker of the after-sale form: one of the radio buttons of dialog_refund_reason;
 * confirm hands its text to onReasonSelected and closes, or asks for a choice.
 */
public abstract class RefundReasonDialog extends Dialog implements View.OnClickListener {
    private RadioGroup group;

    public RefundReasonDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refund_reason);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The changed width takes effect only once the attributes are written back through
        // setAttributes.
        window.setAttributes(params);
        group = findViewById(R.id.rg_dialog);
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);
        findViewById(R.id.btn_dialog_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_dialog_confirm) {
            // With nothing checked the id is -1, for which findViewById finds no view and returns
            // null.
            RadioButton checked = findViewById(group.getCheckedRadioButtonId());
            if (checked == null) {
                CommonUtil.showShortToast(getContext().getString(R.string.str_refund_reason_select));
                return;
            }
            onReasonSelected(checked.getText().toString());
        }
        dismiss();
    }

    public abstract void onReasonSelected(String reason);
}
