/*
 * Binds the children of the activity_create_receiving_address layout to typed final fields: four
 * section containers, three input fields, the title include, two icons, a scroll view, a switch,
 * eight text views and four dividers. Either inflate overload builds the tree and passes its root
 * to bind. bind looks up the 24 required children one by one in a fixed order and constructs the
 * holder only once all are present. The first child it cannot find ends the call with a
 * NullPointerException naming it, so bind never returns a binding with a null field.
 */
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

public final class ActivityCreateReceivingAddressBinding implements ViewBinding {
    /**
     * The root itself, distinct from the four ConstraintLayout sections below that bind finds by
     * ID.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Each section container is found by its own ID: cl_address_detail, cl_location, cl_phone and
     * cl_receiving_name. These four are the first lookups bind makes.
     */
    @NonNull
    public final ConstraintLayout clAddressDetail;
    @NonNull
    public final ConstraintLayout clLocation;
    @NonNull
    public final ConstraintLayout clPhone;
    @NonNull
    public final ConstraintLayout clReceivingName;
    /**
     * The three inputs come from IDs ending in _v: et_address_detail_v, et_consignee_v and
     * et_phone_v. A missing one is reported as etAddressDetailV, etConsigneeV or etPhoneV rather
     * than under its field name.
     */
    @NonNull
    public final EditText etAddressDetail;
    @NonNull
    public final EditText etConsignee;
    @NonNull
    public final EditText etPhone;
    /**
     * A nested binding over the view with ID include_title, not that view itself; the title's
     * children are reached through it.
     */
    @NonNull
    public final IncludeCommonTitleBinding includeTitle;
    /**
     * ivContacts and ivLocation come from iv_contacts and iv_location and are checked right after
     * the title binding is built.
     */
    @NonNull
    public final ImageView ivContacts;
    @NonNull
    public final ImageView ivLocation;
    /**
     * Comes from the ID sv and is reported as sv if absent.
     */
    @NonNull
    public final ScrollView scrollView;
    /**
     * Comes from the ID switch_def and is reported as switchDef when missing.
     */
    @NonNull
    public final Switch switchDefault;
    /**
     * The four Label fields and tvLocationValue come from IDs ending in _k or _v, such as
     * tv_address_detail_k and tv_location_v; error messages use those ID-based names.
     */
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
    /**
     * The dividers come from v_divider_1 through v_divider_4 and are the last four lookups in
     * bind.
     */
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    @NonNull
    public final View divider4;

    /**
     * Takes 25 arguments, the root plus the 24 children, in field order, and stores them as given.
     * It runs no lookups, so bind is the path that confirms each one exists.
     */
    public ActivityCreateReceivingAddressBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAddressDetail, @NonNull ConstraintLayout clLocation, @NonNull ConstraintLayout clPhone, @NonNull ConstraintLayout clReceivingName, @NonNull EditText etAddressDetail, @NonNull EditText etConsignee, @NonNull EditText etPhone, @NonNull IncludeCommonTitleBinding includeTitle, @NonNull ImageView ivContacts, @NonNull ImageView ivLocation, @NonNull ScrollView scrollView, @NonNull Switch switchDefault, @NonNull TextView tvAddressDetailLabel, @NonNull TextView tvConsigneeLabel, @NonNull TextView tvLocationLabel, @NonNull TextView tvLocationValue, @NonNull TextView tvPhoneLabel, @NonNull TextView tvSave, @NonNull TextView tvSetDefaultAddress, @NonNull TextView tvSetDefaultAddressPrompt, @NonNull View divider1, @NonNull View divider2, @NonNull View divider3, @NonNull View divider4) {
        this.rootLayout = rootView;
        this.clAddressDetail = clAddressDetail;
        this.clLocation = clLocation;
        this.clPhone = clPhone;
        this.clReceivingName = clReceivingName;
        this.etAddressDetail = etAddressDetail;
        this.etConsignee = etConsignee;
        this.etPhone = etPhone;
        this.includeTitle = includeTitle;
        this.ivContacts = ivContacts;
        this.ivLocation = ivLocation;
        this.scrollView = scrollView;
        this.switchDefault = switchDefault;
        this.tvAddressDetailLabel = tvAddressDetailLabel;
        this.tvConsigneeLabel = tvConsigneeLabel;
        this.tvLocationLabel = tvLocationLabel;
        this.tvLocationValue = tvLocationValue;
        this.tvPhoneLabel = tvPhoneLabel;
        this.tvSave = tvSave;
        this.tvSetDefaultAddress = tvSetDefaultAddress;
        this.tvSetDefaultAddressPrompt = tvSetDefaultAddressPrompt;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
    }

    @NonNull
    public static ActivityCreateReceivingAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is returned detached, and the caller has to place it, for
        // example as an activity's content view.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the parent must be non-null.
     */
    @NonNull
    public static ActivityCreateReceivingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when present, is passed with attach false so it can supply the root's layout
        // parameters; joining it is left to the addView below.
        View root = inflater.inflate(R.layout.activity_create_receiving_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a layout missing a required view throws with the root
        // already attached to the parent.
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view bind received, cast to ConstraintLayout.
        return this.rootLayout;
    }

    @NonNull
    public static ActivityCreateReceivingAddressBinding bind(@NonNull View rootView) {
        // Holds the name of the first view not found. The lookups nest one inside another, so each
        // runs only if every earlier one succeeded.
        String missingId;
        ConstraintLayout clAddressDetail = rootView.findViewById(R.id.cl_address_detail);
        if (clAddressDetail != null) {
            ConstraintLayout clLocation = rootView.findViewById(R.id.cl_location);
            if (clLocation != null) {
                ConstraintLayout clPhone = rootView.findViewById(R.id.cl_phone);
                if (clPhone != null) {
                    ConstraintLayout clReceivingName = rootView.findViewById(R.id.cl_receiving_name);
                    if (clReceivingName != null) {
                        // The input fields are checked fifth to seventh, after the four section
                        // containers.
                        EditText etAddressDetail = rootView.findViewById(R.id.et_address_detail_v);
                        if (etAddressDetail != null) {
                            EditText etConsignee = rootView.findViewById(R.id.et_consignee_v);
                            if (etConsignee != null) {
                                EditText etPhone = rootView.findViewById(R.id.et_phone_v);
                                if (etPhone != null) {
                                    View includeTitle = rootView.findViewById(R.id.include_title);
                                    if (includeTitle != null) {
                                        // The title binding is built eighth, after seven
                                        // successful lookups and before the remaining sixteen, so
                                        // an exception from it appears ahead of any later missing
                                        // view.
                                        IncludeCommonTitleBinding includeTitleBinding = IncludeCommonTitleBinding.bind(includeTitle);
                                        ImageView ivContacts = rootView.findViewById(R.id.iv_contacts);
                                        if (ivContacts != null) {
                                            ImageView ivLocation = rootView.findViewById(R.id.iv_location);
                                            if (ivLocation != null) {
                                                ScrollView scrollView = rootView.findViewById(R.id.sv);
                                                if (scrollView != null) {
                                                    Switch switchDefault = rootView.findViewById(R.id.switch_def);
                                                    if (switchDefault != null) {
                                                        // Eight text views are checked next, in the order
                                                        // tv_address_detail_k, tv_consignee_k,
                                                        // tv_location_k, tv_location_v, tv_phone_k, tv_save,
                                                        // tv_set_default_address and
                                                        // tv_set_default_address_prompt.
                                                        TextView tvAddressDetailLabel = rootView.findViewById(R.id.tv_address_detail_k);
                                                        if (tvAddressDetailLabel != null) {
                                                            TextView tvConsigneeLabel = rootView.findViewById(R.id.tv_consignee_k);
                                                            if (tvConsigneeLabel != null) {
                                                                TextView tvLocationLabel = rootView.findViewById(R.id.tv_location_k);
                                                                if (tvLocationLabel != null) {
                                                                    TextView tvLocationValue = rootView.findViewById(R.id.tv_location_v);
                                                                    if (tvLocationValue != null) {
                                                                        TextView tvPhoneLabel = rootView.findViewById(R.id.tv_phone_k);
                                                                        if (tvPhoneLabel != null) {
                                                                            TextView tvSave = rootView.findViewById(R.id.tv_save);
                                                                            if (tvSave != null) {
                                                                                TextView tvSetDefaultAddress = rootView.findViewById(R.id.tv_set_default_address);
                                                                                if (tvSetDefaultAddress != null) {
                                                                                    TextView tvSetDefaultAddressPrompt = rootView.findViewById(R.id.tv_set_default_address_prompt);
                                                                                    if (tvSetDefaultAddressPrompt != null) {
                                                                                        View divider1 = rootView.findViewById(R.id.v_divider_1);
                                                                                        if (divider1 != null) {
                                                                                            View divider2 = rootView.findViewById(R.id.v_divider_2);
                                                                                            if (divider2 != null) {
                                                                                                View divider3 = rootView.findViewById(R.id.v_divider_3);
                                                                                                if (divider3 != null) {
                                                                                                    View divider4 = rootView.findViewById(R.id.v_divider_4);
                                                                                                    if (divider4 != null) {
                                                                                                        // Reached only when all 24 lookups succeed; a root
                                                                                                        // that is not a ConstraintLayout then fails here
                                                                                                        // with ClassCastException instead of the
                                                                                                        // missing-view message.
                                                                                                        return new ActivityCreateReceivingAddressBinding((ConstraintLayout) rootView, clAddressDetail, clLocation, clPhone, clReceivingName, etAddressDetail, etConsignee, etPhone, includeTitleBinding, ivContacts, ivLocation, scrollView, switchDefault, tvAddressDetailLabel, tvConsigneeLabel, tvLocationLabel, tvLocationValue, tvPhoneLabel, tvSave, tvSetDefaultAddress, tvSetDefaultAddressPrompt, divider1, divider2, divider3, divider4);
                                                                                                    }
                                                                                                    // The last check: a layout complete except for
                                                                                                    // v_divider_4 fails with Missing required view with
                                                                                                    // ID: vDivider4.
                                                                                                    missingId = "vDivider4";
                                                                                                } else {
                                                                                                    missingId = "vDivider3";
                                                                                                }
                                                                                            } else {
                                                                                                missingId = "vDivider2";
                                                                                            }
                                                                                        } else {
                                                                                            missingId = "vDivider1";
                                                                                        }
                                                                                    } else {
                                                                                        missingId = "tvSetDefaultAddressPrompt";
                                                                                    }
                                                                                } else {
                                                                                    missingId = "tvSetDefaultAddress";
                                                                                }
                                                                            } else {
                                                                                missingId = "tvSave";
                                                                            }
                                                                        } else {
                                                                            // Reported under the ID-based name tvPhoneK although
                                                                            // the field is tvPhoneLabel; the same holds for the
                                                                            // other _k and _v views.
                                                                            missingId = "tvPhoneK";
                                                                        }
                                                                    } else {
                                                                        missingId = "tvLocationV";
                                                                    }
                                                                } else {
                                                                    missingId = "tvLocationK";
                                                                }
                                                            } else {
                                                                missingId = "tvConsigneeK";
                                                            }
                                                        } else {
                                                            missingId = "tvAddressDetailK";
                                                        }
                                                    } else {
                                                        // A missing switch_def is reported as switchDef, not
                                                        // switchDefault.
                                                        missingId = "switchDef";
                                                    }
                                                } else {
                                                    missingId = "sv";
                                                }
                                            } else {
                                                missingId = "ivLocation";
                                            }
                                        } else {
                                            missingId = "ivContacts";
                                        }
                                    } else {
                                        // Reached when include_title is absent, which leaves the
                                        // title binding unbuilt and every later lookup skipped.
                                        missingId = "includeTitle";
                                    }
                                } else {
                                    missingId = "etPhoneV";
                                }
                            } else {
                                missingId = "etConsigneeV";
                            }
                        } else {
                            missingId = "etAddressDetailV";
                        }
                    } else {
                        missingId = "clReceivingName";
                    }
                } else {
                    missingId = "clPhone";
                }
            } else {
                missingId = "clLocation";
            }
        } else {
            // This is the first lookup, so a root lacking cl_address_detail reports
            // clAddressDetail whatever else is missing. For example, with both cl_address_detail
            // and et_phone_v absent, only clAddressDetail is named.
            missingId = "clAddressDetail";
        }
        // The exception carries the single name chosen above, and nothing is returned, so callers
        // of bind never receive a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
