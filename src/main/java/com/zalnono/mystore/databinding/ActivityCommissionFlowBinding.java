package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalnono.mystore.R;

/**
 * Binding for the commission flow layout. Several fields differ from their IDs: recyclerView comes
 * from R.id.rv, footer and header from srl_footer and srl_header, and divider1 and divider2 from
 * v_dividing_1 and v_dividing_2. Error messages use the ID form, so search for "rv", not
 * "recyclerView".
 */
public final class ActivityCommissionFlowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final IncludeCommonTitleBinding includeTitle;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rlDate;
    @NonNull
    public final RelativeLayout rlType;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ClassicsFooter footer;
    @NonNull
    public final ClassicsHeader header;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;

    /**
     * Argument order must match the assignments. There are two RelativeLayouts, two TextViews and
     * two plain Views, so swapping a same-typed pair compiles and mixes up date with type or the
     * two dividers.
     */
    public ActivityCommissionFlowBinding(@NonNull ConstraintLayout constraintLayout, @NonNull IncludeCommonTitleBinding includeCommonTitleBinding, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull RecyclerView recyclerView, @NonNull ClassicsFooter classicsFooter, @NonNull ClassicsHeader classicsHeader, @NonNull TextView textView, @NonNull TextView textView2, @NonNull View view, @NonNull View view2) {
        this.rootLayout = constraintLayout;
        this.includeTitle = includeCommonTitleBinding;
        this.refreshLayout = smartRefreshLayout;
        this.rlDate = relativeLayout;
        this.rlType = relativeLayout2;
        this.recyclerView = recyclerView;
        this.footer = classicsFooter;
        this.header = classicsHeader;
        this.tvDate = textView;
        this.tvType = textView2;
        this.divider1 = view;
        this.divider2 = view2;
    }

    @NonNull
    public static ActivityCommissionFlowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityCommissionFlowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated against the parent for layout params, but never attached by the inflater
        // itself.
        View inflate = layoutInflater.inflate(R.layout.activity_commission_flow, viewGroup, false);
        // A true z with a null parent throws on addView.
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
     * findViewById searches the given view and all its descendants, and returns the first match
     * when an ID repeats. Lookups run in the order below. Only the first missing view is named,
     * e.g. "srlFooter" for the view behind the footer field.
     */
    @NonNull
    public static ActivityCommissionFlowBinding bind(@NonNull View view) {
        String str;
        View findViewById = view.findViewById(R.id.include_title);
        if (findViewById != null) {
            // The title is found by the include tag's ID and handed to its own binding. Any
            // exception from that bind is not caught here, so it surfaces before the remaining
            // children are checked.
            IncludeCommonTitleBinding includeTitleBinding = IncludeCommonTitleBinding.bind(findViewById);
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
            if (smartRefreshLayout != null) {
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_date);
                if (relativeLayout != null) {
                    RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.rl_type);
                    if (relativeLayout2 != null) {
                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);
                        if (recyclerView != null) {
                            ClassicsFooter classicsFooter = (ClassicsFooter) view.findViewById(R.id.srl_footer);
                            if (classicsFooter != null) {
                                ClassicsHeader classicsHeader = (ClassicsHeader) view.findViewById(R.id.srl_header);
                                if (classicsHeader != null) {
                                    TextView textView = (TextView) view.findViewById(R.id.tv_date);
                                    if (textView != null) {
                                        TextView textView2 = (TextView) view.findViewById(R.id.tv_type);
                                        if (textView2 != null) {
                                            View findViewById2 = view.findViewById(R.id.v_dividing_1);
                                            if (findViewById2 != null) {
                                                View findViewById3 = view.findViewById(R.id.v_dividing_2);
                                                if (findViewById3 != null) {
                                                    // The root cast comes last. A wrong root type gives
                                                    // ClassCastException even when every child exists.
                                                    return new ActivityCommissionFlowBinding((ConstraintLayout) view, includeTitleBinding, smartRefreshLayout, relativeLayout, relativeLayout2, recyclerView, classicsFooter, classicsHeader, textView, textView2, findViewById2, findViewById3);
                                                }
                                                str = "vDividing2";
                                            } else {
                                                str = "vDividing1";
                                            }
                                        } else {
                                            str = "tvType";
                                        }
                                    } else {
                                        str = "tvDate";
                                    }
                                } else {
                                    str = "srlHeader";
                                }
                            } else {
                                str = "srlFooter";
                            }
                        } else {
                            str = "rv";
                        }
                    } else {
                        str = "rlType";
                    }
                } else {
                    str = "rlDate";
                }
            } else {
                str = "refreshLayout";
            }
        } else {
            str = "includeTitle";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
