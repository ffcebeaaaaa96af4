/*
 * Binds the pickerview_custom_options_type layout, whose ConstraintLayout root holds a content
 * container, an included dialog title, three WheelView columns, their LinearLayout holder and an
 * indicator view. inflate creates the view tree and passes it to bind. bind finds each child by
 * ID, wraps the included title in its own DialogCommonTitleBinding, and builds this object only
 * after all lookups succeed. A missing child ends the call with a NullPointerException that names
 * it.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.zalnono.mystore.R;

public final class PickerviewCustomOptionsTypeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    /**
     * Holds a nested binding rather than a raw view, so the title's own children are reached
     * through this object instead of by further ID lookups.
     */
    @NonNull
    public final DialogCommonTitleBinding includeDialogTitle;

    @NonNull
    public final WheelView options1;

    @NonNull
    public final WheelView options2;

    @NonNull
    public final WheelView options3;

    @NonNull
    public final LinearLayout optionsPicker;

    @NonNull
    public final View vIndicator;

    public PickerviewCustomOptionsTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent,
            @NonNull DialogCommonTitleBinding includeDialogTitle, @NonNull WheelView options1,
            @NonNull WheelView options2, @NonNull WheelView options3, @NonNull LinearLayout optionsPicker,
            @NonNull View vIndicator) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.includeDialogTitle = includeDialogTitle;
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        this.optionsPicker = optionsPicker;
        this.vIndicator = vIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickerviewCustomOptionsTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root carries no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickerviewCustomOptionsTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from the parent
        // without adding it; the add below happens only on request, and then parent must be
        // non-null.
        View root = inflater.inflate(R.layout.pickerview_custom_options_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickerviewCustomOptionsTypeBinding bind(@NonNull View rootView) {
        // Each lookup first records the name reported if that view is missing.
        String missingId;
        missingId: {
            missingId = "clContent";
            ConstraintLayout clContent = rootView.findViewById(R.id.cl_content);
            if (clContent == null) {
                break missingId;
            }

            missingId = "includeDialogTitle";
            // The include is first found as a plain View, because the nested binding is built from
            // that view.
            View includeDialogTitle = rootView.findViewById(R.id.include_dialog_title);
            if (includeDialogTitle == null) {
                break missingId;
            }
            // Runs before options1 through vIndicator are looked up, so anything this nested bind
            // throws surfaces ahead of a missing wheel.
            DialogCommonTitleBinding binding_includeDialogTitle = DialogCommonTitleBinding.bind(includeDialogTitle);

            missingId = "options1";
            WheelView options1 = rootView.findViewById(R.id.options1);
            if (options1 == null) {
                break missingId;
            }

            missingId = "options2";
            WheelView options2 = rootView.findViewById(R.id.options2);
            if (options2 == null) {
                break missingId;
            }

            missingId = "options3";
            WheelView options3 = rootView.findViewById(R.id.options3);
            if (options3 == null) {
                break missingId;
            }

            // The reported name is "optionspicker", matching the ID rather than the optionsPicker
            // field.
            missingId = "optionspicker";
            LinearLayout optionsPicker = rootView.findViewById(R.id.optionspicker);
            if (optionsPicker == null) {
                break missingId;
            }

            missingId = "vIndicator";
            View vIndicator = rootView.findViewById(R.id.v_indicator);
            if (vIndicator == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout for this cast; each WheelView is stored
            // exactly as found.
            return new PickerviewCustomOptionsTypeBinding((ConstraintLayout) rootView, clContent,
                    binding_includeDialogTitle, options1, options2, options3, optionsPicker, vIndicator);
        }
        // Names the first absent view in lookup order; with both clContent and options3 missing,
        // the message ends in "clContent".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
