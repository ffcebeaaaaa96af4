package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;

/**
 * Binding for the receiving address form. IDs ending in _k map to the Label text fields and those
 * ending in _v to the value views; tv_location_v becomes tvLocationValue and et_consignee_v
 * becomes etConsignee. In the same way switch_def maps to switchDefault, sv to scrollView and
 * v_divider_1..4 to divider1..4. Failure messages use the ID form, such as "tvAddressDetailK", not
 * the field name.
 */
public final class ActivityCreateReceivingAddressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout clAddressDetail;
    @NonNull
    public final ConstraintLayout clLocation;
    @NonNull
    public final ConstraintLayout clPhone;
    @NonNull
    public final ConstraintLayout clReceivingName;
    @NonNull
    public final EditText etAddressDetail;
    @NonNull
    public final EditText etConsignee;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final IncludeCommonTitleBinding includeTitle;
    @NonNull
    public final ImageView ivContacts;
    @NonNull
    public final ImageView ivLocation;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final Switch switchDefault;
    @NonNull
    public final TextView tvAddressDetailLabel;
    @NonNull
    public final TextView tvConsigneeLabel;
    @NonNull
    public final TextView tvLocationLabel;
    @NonNull
    public final TextView tvLocationValue;
    @NonNull
    public final TextView tvPhoneLabel;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvSetDefaultAddress;
    @NonNull
    public final TextView tvSetDefaultAddressPrompt;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    @NonNull
    public final View divider4;

    /**
     * Takes 25 views: five ConstraintLayouts with the root first, three EditTexts, eight TextViews
     * and four plain Views. Each argument goes to the field in the same position. Within a type
     * group, swapped arguments compile and bind the wrong view, e.g. phone input into etConsignee.
     */
    public ActivityCreateReceivingAddressBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5, @NonNull EditText editText, @NonNull EditText editText2, @NonNull EditText editText3, @NonNull IncludeCommonTitleBinding includeCommonTitleBinding, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ScrollView scrollView, @NonNull Switch switchView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull View view, @NonNull View view2, @NonNull View view3, @NonNull View view4) {
        this.rootLayout = constraintLayout;
        this.clAddressDetail = constraintLayout2;
        this.clLocation = constraintLayout3;
        this.clPhone = constraintLayout4;
        this.clReceivingName = constraintLayout5;
        this.etAddressDetail = editText;
        this.etConsignee = editText2;
        this.etPhone = editText3;
        this.includeTitle = includeCommonTitleBinding;
        this.ivContacts = imageView;
        this.ivLocation = imageView2;
        this.scrollView = scrollView;
        this.switchDefault = switchView;
        this.tvAddressDetailLabel = textView;
        this.tvConsigneeLabel = textView2;
        this.tvLocationLabel = textView3;
        this.tvLocationValue = textView4;
        this.tvPhoneLabel = textView5;
        this.tvSave = textView6;
        this.tvSetDefaultAddress = textView7;
        this.tvSetDefaultAddressPrompt = textView8;
        this.divider1 = view;
        this.divider2 = view2;
        this.divider3 = view3;
        this.divider4 = view4;
    }

    @NonNull
    public static ActivityCreateReceivingAddressBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true the parent must be non-null.
     */
    @NonNull
    public static ActivityCreateReceivingAddressBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passes the parent only so layout params resolve. Attaching never happens inside inflate.
        View inflate = layoutInflater.inflate(R.layout.activity_create_receiving_address, viewGroup, false);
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
     * Lookups run in this order: containers, EditTexts, the title include, then the rest. Only the
     * first missing view throws. For example, with both et_phone_v and include_title absent, the
     * message names "etPhoneV", and the title is reported only once that is present.
     */
    @NonNull
    public static ActivityCreateReceivingAddressBinding bind(@NonNull View view) {
        String str;
        // findViewById matches the root itself or any descendant, so these containers need not be
        // direct children. The first match wins when an ID repeats.
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.cl_address_detail);
        if (constraintLayout != null) {
            ConstraintLayout constraintLayout2 = (ConstraintLayout) view.findViewById(R.id.cl_location);
            if (constraintLayout2 != null) {
                ConstraintLayout constraintLayout3 = (ConstraintLayout) view.findViewById(R.id.cl_phone);
                if (constraintLayout3 != null) {
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) view.findViewById(R.id.cl_receiving_name);
                    if (constraintLayout4 != null) {
                        EditText editText = (EditText) view.findViewById(R.id.et_address_detail_v);
                        if (editText != null) {
                            EditText editText2 = (EditText) view.findViewById(R.id.et_consignee_v);
                            if (editText2 != null) {
                                EditText editText3 = (EditText) view.findViewById(R.id.et_phone_v);
                                if (editText3 != null) {
                                    View findViewById = view.findViewById(R.id.include_title);
                                    if (findViewById != null) {
                                        // The included title is bound by its own binding. An
                                        // exception thrown there is not caught and stops the rest
                                        // of the lookups.
                                        IncludeCommonTitleBinding includeTitleBinding = IncludeCommonTitleBinding.bind(findViewById);
                                        ImageView imageView = (ImageView) view.findViewById(R.id.iv_contacts);
                                        if (imageView != null) {
                                            ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_location);
                                            if (imageView2 != null) {
                                                ScrollView scrollView = (ScrollView) view.findViewById(R.id.sv);
                                                if (scrollView != null) {
                                                    // The view under switch_def must be an
                                                    // android.widget.Switch or a subclass. Any other
                                                    // widget throws ClassCastException, not the
                                                    // missing-view error.
                                                    Switch switchDef = (Switch) view.findViewById(R.id.switch_def);
                                                    if (switchDef != null) {
                                                        TextView textView = (TextView) view.findViewById(R.id.tv_address_detail_k);
                                                        if (textView != null) {
                                                            TextView textView2 = (TextView) view.findViewById(R.id.tv_consignee_k);
                                                            if (textView2 != null) {
                                                                TextView textView3 = (TextView) view.findViewById(R.id.tv_location_k);
                                                                if (textView3 != null) {
                                                                    TextView textView4 = (TextView) view.findViewById(R.id.tv_location_v);
                                                                    if (textView4 != null) {
                                                                        TextView textView5 = (TextView) view.findViewById(R.id.tv_phone_k);
                                                                        if (textView5 != null) {
                                                                            TextView textView6 = (TextView) view.findViewById(R.id.tv_save);
                                                                            if (textView6 != null) {
                                                                                TextView textView7 = (TextView) view.findViewById(R.id.tv_set_default_address);
                                                                                if (textView7 != null) {
                                                                                    TextView textView8 = (TextView) view.findViewById(R.id.tv_set_default_address_prompt);
                                                                                    if (textView8 != null) {
                                                                                        View findViewById2 = view.findViewById(R.id.v_divider_1);
                                                                                        if (findViewById2 != null) {
                                                                                            View findViewById3 = view.findViewById(R.id.v_divider_2);
                                                                                            if (findViewById3 != null) {
                                                                                                View findViewById4 = view.findViewById(R.id.v_divider_3);
                                                                                                if (findViewById4 != null) {
                                                                                                    View findViewById5 = view.findViewById(R.id.v_divider_4);
                                                                                                    if (findViewById5 != null) {
                                                                                                        // Reached only when all 24 children exist. The root
                                                                                                        // cast can still throw if the layout's root is not a
                                                                                                        // ConstraintLayout.
                                                                                                        return new ActivityCreateReceivingAddressBinding((ConstraintLayout) view, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, editText, editText2, editText3, includeTitleBinding, imageView, imageView2, scrollView, switchDef, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, findViewById2, findViewById3, findViewById4, findViewById5);
                                                                                                    }
                                                                                                    str = "vDivider4";
                                                                                                } else {
                                                                                                    str = "vDivider3";
                                                                                                }
                                                                                            } else {
                                                                                                str = "vDivider2";
                                                                                            }
                                                                                        } else {
                                                                                            str = "vDivider1";
                                                                                        }
                                                                                    } else {
                                                                                        str = "tvSetDefaultAddressPrompt";
                                                                                    }
                                                                                } else {
                                                                                    str = "tvSetDefaultAddress";
                                                                                }
                                                                            } else {
                                                                                str = "tvSave";
                                                                            }
                                                                        } else {
                                                                            str = "tvPhoneK";
                                                                        }
                                                                    } else {
                                                                        str = "tvLocationV";
                                                                    }
                                                                } else {
                                                                    str = "tvLocationK";
                                                                }
                                                            } else {
                                                                str = "tvConsigneeK";
                                                            }
                                                        } else {
                                                            str = "tvAddressDetailK";
                                                        }
                                                    } else {
                                                        str = "switchDef";
                                                    }
                                                } else {
                                                    str = "sv";
                                                }
                                            } else {
                                                str = "ivLocation";
                                            }
                                        } else {
                                            str = "ivContacts";
                                        }
                                    } else {
                                        str = "includeTitle";
                                    }
                                } else {
                                    str = "etPhoneV";
                                }
                            } else {
                                str = "etConsigneeV";
                            }
                        } else {
                            str = "etAddressDetailV";
                        }
                    } else {
                        str = "clReceivingName";
                    }
                } else {
                    str = "clPhone";
                }
            } else {
                str = "clLocation";
            }
        } else {
            str = "clAddressDetail";
        }
        // All 24 failure branches share this throw, and the message is the fixed prefix plus one
        // ID name.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
