/*
 * Binds the activity_common_web layout's title include and web view to typed final fields. Either
 * inflate overload builds the tree, and bind finds both children by ID, throwing a
 * NullPointerException that names the first one absent.
 */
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

public final class ActivityCommonWebBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final IncludeCommonTitleBinding includeTitle;
    /**
     * Looked up by the ID wv, which is also the name reported when it is missing.
     */
    @NonNull
    public final WebView webView;

    public ActivityCommonWebBinding(@NonNull ConstraintLayout rootView, @NonNull IncludeCommonTitleBinding includeTitle, @NonNull WebView webView) {
        this.rootLayout = rootView;
        this.includeTitle = includeTitle;
        this.webView = webView;
    }

    @NonNull
    public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here; attaching is done by the
        // addView below, before bind runs.
        View root = inflater.inflate(R.layout.activity_common_web, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityCommonWebBinding bind(@NonNull View rootView) {
        String missingId;
        View includeTitle = rootView.findViewById(R.id.include_title);
        if (includeTitle != null) {
            IncludeCommonTitleBinding includeTitleBinding = IncludeCommonTitleBinding.bind(includeTitle);
            WebView webView = rootView.findViewById(R.id.wv);
            if (webView != null) {
                // Both lookups must succeed before the root is cast; a root that is not a
                // ConstraintLayout then throws ClassCastException.
                return new ActivityCommonWebBinding((ConstraintLayout) rootView, includeTitleBinding, webView);
            }
            missingId = "wv";
        } else {
            missingId = "includeTitle";
        }
        // With include_title absent the message names includeTitle even if wv is missing too,
        // since the title is checked first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
