/*
 * Wraps the inflated activity_bind_alipay layout and exposes its views as typed final fields.
 * Inflating goes through bind, which resolves each ID under the root in a fixed order. bind then
 * wraps the title include in IncludeCommonTitleBinding and passes the results to the constructor.
 * The form's EditText fields, the CheckBox and the text views are all resolved this way, and a
 * missing view stops binding with a NullPointerException that names the field.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;

/**
 * All fields are final and set once by the constructor, so a binding stays tied to the one view
 * tree it was created from; a new tree needs a new binding.
 */
public final class ActivityBindAlipayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBind;

  /**
   * Looked up as a CheckBox, so the view at cb_aggreement must be one, or a subclass of one, for
   * bind to succeed.
   */
  @NonNull
  public final CheckBox cbAggreement;

  @NonNull
  public final EditText etAlipayAccount;

  @NonNull
  public final EditText etCardId;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final EditText etRealName;

  @NonNull
  public final EditText etVerificationCode;

  /**
   * Nested binding for the included title, built by passing the view at include_title to
   * IncludeCommonTitleBinding.bind.
   */
  @NonNull
  public final IncludeCommonTitleBinding includeTitle;

  @NonNull
  public final TextView tvAlipayAccount;

  @NonNull
  public final TextView tvCardId;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvUserServiceAgreement;

  @NonNull
  public final TextView tvVerificationCode;

  @NonNull
  public final TextView tvVerificationCodeGet;

  @NonNull
  public final View vDividing1;

  @NonNull
  public final View vDividing2;

  @NonNull
  public final View vDividing3;

  @NonNull
  public final View vDividing4;

  @NonNull
  public final View vDividing5;

  public ActivityBindAlipayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBind,
      @NonNull CheckBox cbAggreement, @NonNull EditText etAlipayAccount, @NonNull EditText etCardId,
      @NonNull EditText etPhoneNum, @NonNull EditText etRealName,
      @NonNull EditText etVerificationCode, @NonNull IncludeCommonTitleBinding includeTitle,
      @NonNull TextView tvAlipayAccount, @NonNull TextView tvCardId, @NonNull TextView tvPhoneNum,
      @NonNull TextView tvRealName, @NonNull TextView tvUserServiceAgreement,
      @NonNull TextView tvVerificationCode, @NonNull TextView tvVerificationCodeGet,
      @NonNull View vDividing1, @NonNull View vDividing2, @NonNull View vDividing3,
      @NonNull View vDividing4, @NonNull View vDividing5) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.cbAggreement = cbAggreement;
    this.etAlipayAccount = etAlipayAccount;
    this.etCardId = etCardId;
    this.etPhoneNum = etPhoneNum;
    this.etRealName = etRealName;
    this.etVerificationCode = etVerificationCode;
    this.includeTitle = includeTitle;
    this.tvAlipayAccount = tvAlipayAccount;
    this.tvCardId = tvCardId;
    this.tvPhoneNum = tvPhoneNum;
    this.tvRealName = tvRealName;
    this.tvUserServiceAgreement = tvUserServiceAgreement;
    this.tvVerificationCode = tvVerificationCode;
    this.tvVerificationCodeGet = tvVerificationCodeGet;
    this.vDividing1 = vDividing1;
    this.vDividing2 = vDividing2;
    this.vDividing3 = vDividing3;
    this.vDividing4 = vDividing4;
    this.vDividing5 = vDividing5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the same root instance that was passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityBindAlipayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have nothing to build params from until
    // the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindAlipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the call returns the layout's root, which bind needs, rather
    // than the parent. The parent, if any, only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_bind_alipay, parent, false);
    // Attaching is done by hand here; passing true with a null parent fails with
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the twenty IDs in the order below and gives up at the first missing one. Example: if
   * both et_card_id and tv_phone_num are absent, only "etCardId" is reported, because et_card_id
   * is checked first.
   */
  @NonNull
  public static ActivityBindAlipayBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    int id;
    String missingId;
    // A break anywhere in this block skips the return and lands on the throw after it.
    missingId: {
      id = R.id.btn_bind;
      missingId = "btnBind";
      TextView btnBind = rootView.findViewById(id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.cb_aggreement;
      missingId = "cbAggreement";
      CheckBox cbAggreement = rootView.findViewById(id);
      if (cbAggreement == null) {
        break missingId;
      }

      id = R.id.et_alipay_account;
      missingId = "etAlipayAccount";
      EditText etAlipayAccount = rootView.findViewById(id);
      if (etAlipayAccount == null) {
        break missingId;
      }

      id = R.id.et_card_id;
      missingId = "etCardId";
      EditText etCardId = rootView.findViewById(id);
      if (etCardId == null) {
        break missingId;
      }

      id = R.id.et_phone_num;
      missingId = "etPhoneNum";
      EditText etPhoneNum = rootView.findViewById(id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.et_real_name;
      missingId = "etRealName";
      EditText etRealName = rootView.findViewById(id);
      if (etRealName == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      missingId = "etVerificationCode";
      EditText etVerificationCode = rootView.findViewById(id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.include_title;
      missingId = "includeTitle";
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The title binding is built here, before the remaining text views are looked up, so its own
      // lookups run at this point.
      IncludeCommonTitleBinding binding_includeTitle = IncludeCommonTitleBinding.bind(includeTitle);

      id = R.id.tv_alipay_account;
      missingId = "tvAlipayAccount";
      TextView tvAlipayAccount = rootView.findViewById(id);
      if (tvAlipayAccount == null) {
        break missingId;
      }

      id = R.id.tv_card_id;
      missingId = "tvCardId";
      TextView tvCardId = rootView.findViewById(id);
      if (tvCardId == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      missingId = "tvPhoneNum";
      TextView tvPhoneNum = rootView.findViewById(id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      missingId = "tvRealName";
      TextView tvRealName = rootView.findViewById(id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_user_service_agreement;
      missingId = "tvUserServiceAgreement";
      TextView tvUserServiceAgreement = rootView.findViewById(id);
      if (tvUserServiceAgreement == null) {
        break missingId;
      }

      id = R.id.tv_verification_code;
      missingId = "tvVerificationCode";
      TextView tvVerificationCode = rootView.findViewById(id);
      if (tvVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_verification_code_get;
      missingId = "tvVerificationCodeGet";
      TextView tvVerificationCodeGet = rootView.findViewById(id);
      if (tvVerificationCodeGet == null) {
        break missingId;
      }

      id = R.id.v_dividing_1;
      missingId = "vDividing1";
      View vDividing1 = rootView.findViewById(id);
      if (vDividing1 == null) {
        break missingId;
      }

      id = R.id.v_dividing_2;
      missingId = "vDividing2";
      View vDividing2 = rootView.findViewById(id);
      if (vDividing2 == null) {
        break missingId;
      }

      id = R.id.v_dividing_3;
      missingId = "vDividing3";
      View vDividing3 = rootView.findViewById(id);
      if (vDividing3 == null) {
        break missingId;
      }

      id = R.id.v_dividing_4;
      missingId = "vDividing4";
      View vDividing4 = rootView.findViewById(id);
      if (vDividing4 == null) {
        break missingId;
      }

      id = R.id.v_dividing_5;
      missingId = "vDividing5";
      View vDividing5 = rootView.findViewById(id);
      if (vDividing5 == null) {
        break missingId;
      }

      // Runs only when all twenty lookups found a view. The root cast to ConstraintLayout is the
      // last requirement, and it fails with ClassCastException otherwise.
      return new ActivityBindAlipayBinding((ConstraintLayout) rootView, btnBind, cbAggreement,
          etAlipayAccount, etCardId, etPhoneNum, etRealName, etVerificationCode, binding_includeTitle,
          tvAlipayAccount, tvCardId, tvPhoneNum, tvRealName, tvUserServiceAgreement,
          tvVerificationCode, tvVerificationCodeGet, vDividing1, vDividing2, vDividing3, vDividing4,
          vDividing5);
    }
    // missingId still holds the name assigned just before the lookup that broke out. That is the
    // Java field name, such as "etVerificationCode", not the resource name et_verification_code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
