/*
 * Fragment counterpart of the activity base. onCreateView stores the saved state and hands
 * inflation to the subclass's createView. onActivityCreated then calls initView followed by
 * initData, so both run after the view exists. The fragment lazily builds a single loading dialog,
 * dismisses and drops it in onDestroy, and forwards permission results to EasyPermissions.
 */
package com.zalnono.mystore.bases;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalnono.common.R;

import app.common.LoadingDialog;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    public Bundle savedInstanceState;
    public LoadingDialog loadingDialog;



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView has returned, so the view built by createView is already in
        // place for initView.
        initView();
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored here because createView does not receive the Bundle.
        this.savedInstanceState = savedInstanceState;
        return createView(inflater, container);
    }

    public abstract View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoadingDialog();
        loadingDialog = null;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    public void initData() {

    }

    public void initView() {

    }

    public void hideLoadingDialog() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void showLoadingDialog() {
        if (this.loadingDialog == null) {
            // getContext() is the host's context, so the fragment must be attached when the dialog
            // is first shown.
            this.loadingDialog = new LoadingDialog(getContext(), R.style.no_trans_dialog);
        }
        this.loadingDialog.show();
    }
}
