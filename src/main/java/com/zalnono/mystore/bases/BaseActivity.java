/*
 * Gives subclasses a fixed startup order in onCreate: initView runs first, then
 * ViewInjector.inject, then the status bar is set to dark font through ImmersionBar, then
 * initListener and finally initData. It also holds one loading dialog, which showLoadingDialog
 * creates on first use and reuses, and which onDestroy dismisses and drops. Permission results are
 * forwarded to EasyPermissions, and a click on the shared title back button finishes the activity.
 */
package com.zalnono.mystore.bases;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.zalnono.common.R;
import com.zalnono.mystore.databinding.IncludeCommonTitleBinding;

import app.common.LoadingDialog;
import app.common.util.ViewInjector;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 功能描述：Activity基类,管理loading状态框,ImmersionBar等功能
 **/
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public LoadingDialog loadingDialog;
    public Bundle savedInstanceState;
    public IncludeCommonTitleBinding titleBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because initView and initData take no arguments but may need the
        // restored state.
        this.savedInstanceState = savedInstanceState;
        // init view
        initView();
        // Injection runs after initView has set up the content, and before initListener and
        // initData, so those two can rely on it.
        ViewInjector.inject(this);
        //ImmersionBar全局控制
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        initListener();
        initData();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before its reference is dropped so it does not stay attached to
        // the window of a destroyed activity.
        hideLoadingDialog();
        loadingDialog = null;
    }

    public abstract void initView();

    public void initListener(){

    };

    public void initData(){

    };

    @Override
    public void onClick(View v) {
        // Only the title back button is handled here, so a subclass that overrides onClick must
        // call super to keep this back navigation.
        if (v.getId()==com.zalnono.mystore.R.id.iv_title_back){
            finish();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions turn the raw result into its grant or denial callbacks
        // on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void hideLoadingDialog() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void showLoadingDialog() {
        if (this.loadingDialog == null) {
            // The dialog is built once and then reused. After onDestroy clears the field, a later
            // call would build a new one.
            this.loadingDialog = new LoadingDialog(this, R.style.no_trans_dialog);
        }
        this.loadingDialog.show();
    }
}
