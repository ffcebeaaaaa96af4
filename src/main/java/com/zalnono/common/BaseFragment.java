/*
 * Abstract fragment that inflates a shared shell layout and places a subclass's toolbar and
 * content layouts into it. onCreateView inflates the shell once and caches it in rootView. Later
 * calls detach the cached view from its old parent and return it again, so initViews runs once per
 * instance. onViewCreated calls initData each time a view is delivered.
 */
package com.zalnono.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public Toolbar toolbar;
    public RelativeLayout mainView;
    public LinearLayout barLayout;

    public View rootView;
    public Context mContext;

    /**
     * Returning 0 hides the bar layout; any other id is inflated to fill the toolbar.
     */
    public abstract int getToolbarLayoutId();

    /**
     * Must be nonzero; 0 makes initViews throw a RuntimeException.
     */
    public abstract int getContentLayoutId();

    public abstract void initData();

    private void initViews(View rootView) {
        toolbar = rootView.findViewById(R.id.base_toolbar);
        mainView = rootView.findViewById(R.id.main_view);
        barLayout = rootView.findViewById(R.id.base_barlayout);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        if (getToolbarLayoutId() == 0) {
            barLayout.setVisibility(View.GONE);
        } else {
            View toolbarView = View.inflate(mContext, getToolbarLayoutId(), null);
            toolbarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            toolbar.addView(toolbarView);
            // getToolbarColor is applied only when a custom toolbar layout exists, and subclasses
            // may override it.
            toolbar.setBackgroundResource(getToolbarColor());
        }

        if (getContentLayoutId() == 0) {
            throw new RuntimeException("contentView can not be null!");
        }

        View contentView = View.inflate(mContext, getContentLayoutId(), null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mainView.addView(contentView);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // A View can have only one parent, so the reused rootView must leave its old container
        // before it is returned.
        if (rootView != null) {
            ViewGroup parenet = (ViewGroup) rootView.getParent();
            if (parenet != null) {
                parenet.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.activity_base, null);
            initViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            // Also runs when the cached rootView is reused, so initData can run more than once for
            // the same instance.
            initData();
        }
    }

    public int getToolbarColor() {
        return R.color.defaultColor;
    }
}
