package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;

/**
 * Binding for the shared web page layout. The webView field comes from R.id.wv, and a failure
 * names "wv".
 */
public final class ActivityCommonWebBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final IncludeCommonTitleBinding includeTitle;
    @NonNull
    public final WebView webView;

    public ActivityCommonWebBinding(@NonNull ConstraintLayout constraintLayout, @NonNull IncludeCommonTitleBinding includeCommonTitleBinding, @NonNull WebView webView) {
        this.rootLayout = constraintLayout;
        this.includeTitle = includeCommonTitleBinding;
        this.webView = webView;
    }

    @NonNull
    public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attaching is left to the addView call below.
        View inflate = layoutInflater.inflate(R.layout.activity_common_web, viewGroup, false);
        // A true z needs a non-null parent.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Only the title include and the WebView are required. A missing title is reported before a
     * missing WebView.
     */
    @NonNull
    public static ActivityCommonWebBinding bind(@NonNull View view) {
        String str;
        View findViewById = view.findViewById(R.id.include_title);
        if (findViewById != null) {
            IncludeCommonTitleBinding includeTitleBinding = IncludeCommonTitleBinding.bind(findViewById);
            WebView webView = (WebView) view.findViewById(R.id.wv);
            if (webView != null) {
                // The root cast throws ClassCastException if the layout's root is not a
                // ConstraintLayout.
                return new ActivityCommonWebBinding((ConstraintLayout) view, includeTitleBinding, webView);
            }
            str = "wv";
        } else {
            str = "includeTitle";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
