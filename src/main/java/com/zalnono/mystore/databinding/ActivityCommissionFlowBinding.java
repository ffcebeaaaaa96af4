/*
 * Binds the children of the activity_commission_flow layout to typed final fields: a title
 * include, a refresh layout, a header and footer, a list, two RelativeLayout rows with their
 * TextViews, and two dividers. Either inflate overload builds the tree and passes its root to
 * bind. bind looks up every required child by ID in a fixed order, wraps the title include in its
 * own binding, and constructs the holder only once all are present. Otherwise it throws a
 * NullPointerException naming the first missing child, so bind never returns a binding with a null
 * field.
 */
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
    /**
     * Looked up by the ID rv, which is also the name the error message uses if it is absent.
     */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Footer and header are found by the IDs srl_footer and srl_header, each searched from the
     * root like every other field. They are reported as srlFooter or srlHeader when missing.
     */
    @NonNull
    public final ClassicsFooter footer;
    @NonNull
    public final ClassicsHeader header;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvType;
    /**
     * The dividers come from v_dividing_1 and v_dividing_2; a missing one is reported as
     * vDividing1 or vDividing2, not under its field name.
     */
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;

    /**
     * Stores the arguments as given, with no lookups or checks; the order must match the field
     * list, and bind is what confirms each view exists.
     */
    public ActivityCommissionFlowBinding(@NonNull ConstraintLayout rootView, @NonNull IncludeCommonTitleBinding includeTitle, @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlDate, @NonNull RelativeLayout rlType, @NonNull RecyclerView recyclerView, @NonNull ClassicsFooter footer, @NonNull ClassicsHeader header, @NonNull TextView tvDate, @NonNull TextView tvType, @NonNull View divider1, @NonNull View divider2) {
        this.rootLayout = rootView;
        this.includeTitle = includeTitle;
        this.refreshLayout = refreshLayout;
        this.rlDate = rlDate;
        this.rlType = rlType;
        this.recyclerView = recyclerView;
        this.footer = footer;
        this.header = header;
        this.tvDate = tvDate;
        this.tvType = tvType;
        this.divider1 = divider1;
        this.divider2 = divider2;
    }

    @NonNull
    public static ActivityCommissionFlowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root comes back detached, and the caller must place it itself, for
        // example as an activity's content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommissionFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so it can supply the root's layout parameters;
        // joining the parent is left to the explicit addView below.
        View root = inflater.inflate(R.layout.activity_commission_flow, parent, false);
        // A true attachToParent with a null parent throws on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Because bind runs after addView, a layout missing a required view throws with the root
        // already added to the parent.
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityCommissionFlowBinding bind(@NonNull View rootView) {
        // Names the first absent view. The eleven lookups run in the order include_title,
        // refreshLayout, rl_date, rl_type, rv, srl_footer, srl_header, tv_date, tv_type,
        // v_dividing_1, v_dividing_2.
        String missingId;
        View includeTitle = rootView.findViewById(R.id.include_title);
        if (includeTitle != null) {
            // The title binding is built before the other ten lookups, so an exception from it
            // surfaces ahead of any later missing view.
            IncludeCommonTitleBinding includeTitleBinding = IncludeCommonTitleBinding.bind(includeTitle);
            SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
            if (refreshLayout != null) {
                RelativeLayout rlDate = rootView.findViewById(R.id.rl_date);
                if (rlDate != null) {
                    RelativeLayout rlType = rootView.findViewById(R.id.rl_type);
                    if (rlType != null) {
                        RecyclerView recyclerView = rootView.findViewById(R.id.rv);
                        if (recyclerView != null) {
                            ClassicsFooter footer = rootView.findViewById(R.id.srl_footer);
                            if (footer != null) {
                                ClassicsHeader header = rootView.findViewById(R.id.srl_header);
                                if (header != null) {
                                    TextView tvDate = rootView.findViewById(R.id.tv_date);
                                    if (tvDate != null) {
                                        TextView tvType = rootView.findViewById(R.id.tv_type);
                                        if (tvType != null) {
                                            View divider1 = rootView.findViewById(R.id.v_dividing_1);
                                            if (divider1 != null) {
                                                View divider2 = rootView.findViewById(R.id.v_dividing_2);
                                                if (divider2 != null) {
                                                    // The root is cast only after all eleven views are
                                                    // found; a root that is not a ConstraintLayout
                                                    // throws ClassCastException here instead.
                                                    return new ActivityCommissionFlowBinding((ConstraintLayout) rootView, includeTitleBinding, refreshLayout, rlDate, rlType, recyclerView, footer, header, tvDate, tvType, divider1, divider2);
                                                }
                                                missingId = "vDividing2";
                                            } else {
                                                missingId = "vDividing1";
                                            }
                                        } else {
                                            missingId = "tvType";
                                        }
                                    } else {
                                        missingId = "tvDate";
                                    }
                                } else {
                                    missingId = "srlHeader";
                                }
                            } else {
                                missingId = "srlFooter";
                            }
                        } else {
                            missingId = "rv";
                        }
                    } else {
                        missingId = "rlType";
                    }
                } else {
                    missingId = "rlDate";
                }
            } else {
                missingId = "refreshLayout";
            }
        } else {
            missingId = "includeTitle";
        }
        // Only the first miss is reported: if srl_header and tv_type are both absent, the message
        // is Missing required view with ID: srlHeader.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
