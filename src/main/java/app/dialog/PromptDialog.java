/*
 * A two-button confirmation dialog whose button actions are left to subclasses. The views are
 * bound when the dialog is first created, so text set before the first show is lost.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalnono.mystore.R;

public abstract class PromptDialog extends Dialog implements View.OnClickListener {

    public TextView leftButton, rightButton, titleText, contentText;

    public PromptDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt_confrim);
        bindViews();
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        //设置dialog的宽高属性
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

    }

    private void bindViews() {
        leftButton = findViewById(R.id.btn_l);
        leftButton.setOnClickListener(this);
        rightButton = findViewById(R.id.btn_r);
        rightButton.setOnClickListener(this);
        titleText = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.tv_content);
    }

    /**
     * Before the first show the text views are still null and this call does nothing. A null or
     * empty content hides the body view, and a later non-empty call makes it visible again.
     */
    public void setTitleAndContent(String title, String content) {
        if (titleText != null)
            titleText.setText(title);
        if (contentText != null)
            if (TextUtils.isEmpty(content))
                contentText.setVisibility(View.GONE);
            else {
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(content);
            }
    }

    @Override
    public void onClick(View v) {
        // The left button closes the dialog before its callback runs. The right button does not
        // close it, so onRightClick must call dismiss itself if the dialog should close.
        if (v.getId() == R.id.btn_l) {
            dismiss();
            onLeftClick();
        } else {
            if (v.getId() == R.id.btn_r) {
                onRightClick();
            }
        }
    }

    public abstract void onLeftClick();

    public abstract void onRightClick();

}
