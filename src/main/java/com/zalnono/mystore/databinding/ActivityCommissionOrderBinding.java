package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;
import com.zalnono.mystore.customview.ProhibitSlideLRViewpager;
import com.zhengsr.tablib.view.flow.TabFlowLayout;

/**
 * Binding for the commission order layout. The tabFlowLayout field is found under R.id.tabfl,
 * divider1 under v_dividing_1 and viewPager under R.id.vp. A failure message names these IDs, not
 * the fields.
 */
public final class ActivityCommissionOrderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final IncludeCommonTitleBinding includeTitle;
    @NonNull
    public final TabFlowLayout tabFlowLayout;
    @NonNull
    public final View divider1;
    @NonNull
    public final ProhibitSlideLRViewpager viewPager;

    public ActivityCommissionOrderBinding(@NonNull ConstraintLayout constraintLayout, @NonNull IncludeCommonTitleBinding includeCommonTitleBinding, @NonNull TabFlowLayout tabFlowLayout, @NonNull View view, @NonNull ProhibitSlideLRViewpager prohibitSlideLRViewpager) {
        this.rootLayout = constraintLayout;
        this.includeTitle = includeCommonTitleBinding;
        this.tabFlowLayout = tabFlowLayout;
        this.divider1 = view;
        this.viewPager = prohibitSlideLRViewpager;
    }

    @NonNull
    public static ActivityCommissionOrderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityCommissionOrderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflation never attaches. Attaching happens only through the explicit addView below.
        View inflate = layoutInflater.inflate(R.layout.activity_commission_order, viewGroup, false);
        // Requires a non-null parent when z is true.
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
     * The title include is checked first, so a missing title is reported before any other missing
     * child.
     */
    @NonNull
    public static ActivityCommissionOrderBinding bind(@NonNull View view) {
        String str;
        View findViewById = view.findViewById(R.id.include_title);
        if (findViewById != null) {
            IncludeCommonTitleBinding includeTitleBinding = IncludeCommonTitleBinding.bind(findViewById);
            TabFlowLayout tabFlowLayout = (TabFlowLayout) view.findViewById(R.id.tabfl);
            if (tabFlowLayout != null) {
                View findViewById2 = view.findViewById(R.id.v_dividing_1);
                if (findViewById2 != null) {
                    ProhibitSlideLRViewpager prohibitSlideLRViewpager = (ProhibitSlideLRViewpager) view.findViewById(R.id.vp);
                    if (prohibitSlideLRViewpager != null) {
                        // The root must be a ConstraintLayout, or the cast throws after all
                        // children are found.
                        return new ActivityCommissionOrderBinding((ConstraintLayout) view, includeTitleBinding, tabFlowLayout, findViewById2, prohibitSlideLRViewpager);
                    }
                    str = "vp";
                } else {
                    str = "vDividing1";
                }
            } else {
                str = "tabfl";
            }
        } else {
            str = "includeTitle";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
