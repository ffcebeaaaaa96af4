/*
 * Binds the pickerview_custom_time layout: a ConstraintLayout root holding a content container, an
 * included dialog title, six WheelView columns (year, month, day, hour, min, second), their
 * LinearLayout holder and an indicator view. inflate builds the view tree and always finishes in
 * bind. bind looks up every child by ID and wraps the included title in a
 * DialogCommonTitleBinding. It returns a binding only when nothing is missing, so every public
 * field is non-null once construction succeeds.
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

public final class PickerviewCustomTimeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final WheelView day;

    @NonNull
    public final WheelView hour;

    /**
     * A nested binding built from the included title view, giving typed access to that
     * sub-layout's children.
     */
    @NonNull
    public final DialogCommonTitleBinding includeDialogTitle;

    @NonNull
    public final WheelView min;

    @NonNull
    public final WheelView month;

    @NonNull
    public final WheelView second;

    @NonNull
    public final LinearLayout timePicker;

    @NonNull
    public final View vIndicator;

    @NonNull
    public final WheelView year;

    /**
     * Assigns the arguments in the order given, with no checks; bind supplies them already
     * verified as found.
     */
    public PickerviewCustomTimeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent,
            @NonNull WheelView day, @NonNull WheelView hour, @NonNull DialogCommonTitleBinding includeDialogTitle,
            @NonNull WheelView min, @NonNull WheelView month, @NonNull WheelView second,
            @NonNull LinearLayout timePicker, @NonNull View vIndicator, @NonNull WheelView year) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.day = day;
        this.hour = hour;
        this.includeDialogTitle = includeDialogTitle;
        this.min = min;
        this.month = month;
        this.second = second;
        this.timePicker = timePicker;
        this.vIndicator = vIndicator;
        this.year = year;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickerviewCustomTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so no container layout params are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickerviewCustomTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Supplying parent here only affects the generated layout params; attachment is done
        // separately below, and requesting it with a null parent fails at addView.
        View root = inflater.inflate(R.layout.pickerview_custom_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickerviewCustomTimeBinding bind(@NonNull View rootView) {
        // Each lookup first records the name reported if that view is missing.
        String missingId;
        // A lookup that returns null breaks out of this labeled block to the throw at its end.
        missingId: {
            missingId = "clContent";
            ConstraintLayout clContent = rootView.findViewById(R.id.cl_content);
            if (clContent == null) {
                break missingId;
            }

            // Lookups run in alphabetical order of the field names, not in the order year to
            // second, and that order decides which name is reported.
            missingId = "day";
            WheelView day = rootView.findViewById(R.id.day);
            if (day == null) {
                break missingId;
            }

            missingId = "hour";
            WheelView hour = rootView.findViewById(R.id.hour);
            if (hour == null) {
                break missingId;
            }

            missingId = "includeDialogTitle";
            View includeDialogTitle = rootView.findViewById(R.id.include_dialog_title);
            if (includeDialogTitle == null) {
                break missingId;
            }
            // Built before min, month, second, timepicker, vIndicator and year are checked, so an
            // exception from this nested bind comes first.
            DialogCommonTitleBinding binding_includeDialogTitle = DialogCommonTitleBinding.bind(includeDialogTitle);

            missingId = "min";
            WheelView min = rootView.findViewById(R.id.min);
            if (min == null) {
                break missingId;
            }

            missingId = "month";
            WheelView month = rootView.findViewById(R.id.month);
            if (month == null) {
                break missingId;
            }

            missingId = "second";
            WheelView second = rootView.findViewById(R.id.second);
            if (second == null) {
                break missingId;
            }

            // Reported as "timepicker", after the ID, though the field is named timePicker.
            missingId = "timepicker";
            LinearLayout timePicker = rootView.findViewById(R.id.timepicker);
            if (timePicker == null) {
                break missingId;
            }

            missingId = "vIndicator";
            View vIndicator = rootView.findViewById(R.id.v_indicator);
            if (vIndicator == null) {
                break missingId;
            }

            missingId = "year";
            WheelView year = rootView.findViewById(R.id.year);
            if (year == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so bind expects exactly that root type.
            return new PickerviewCustomTimeBinding((ConstraintLayout) rootView, clContent, day, hour,
                    binding_includeDialogTitle, min, month, second, timePicker, vIndicator, year);
        }
        // If both day and year are missing, the message ends in "day", because day is looked up
        // earlier.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
