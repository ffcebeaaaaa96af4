/*
 * Binds the rv_header_hot_city_item layout, a ConstraintLayout root holding a single TextView.
 * inflate builds the view and bind finds the text view by ID. If that view is absent, bind throws
 * a NullPointerException naming tvHotCityName.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;

public final class RvHeaderHotCityItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvHotCityName;

    public RvHeaderHotCityItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvHotCityName) {
        this.rootView = rootView;
        this.tvHotCityName = tvHotCityName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvHeaderHotCityItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root gets no parent-generated layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvHeaderHotCityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here; when attachToParent is true, parent must be
        // non-null, because the view is then added to it directly.
        View root = inflater.inflate(R.layout.rv_header_hot_city_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvHeaderHotCityItemBinding bind(@NonNull View rootView) {
        // Each lookup first records the name reported if that view is missing.
        String missingId;
        // With one lookup, this block either returns the binding or breaks with missingId set to
        // "tvHotCityName".
        missingId: {
            missingId = "tvHotCityName";
            TextView tvHotCityName = rootView.findViewById(R.id.tv_hot_city_name);
            if (tvHotCityName == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout.
            return new RvHeaderHotCityItemBinding((ConstraintLayout) rootView, tvHotCityName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
