/*
 * Turns the activity_invoice_fill layout into a typed object with one final reference per
 * identified view. These cover the btnConfirm text view, an editable name field, three radio
 * groups, five radio buttons, several text views, two divider views, a scroll view and the title
 * include. inflate builds the tree and passes its root to bind, which looks up each required id in
 * a fixed order. bind then either constructs the object or throws, naming the first id it could
 * not find. The constructor only stores what bind found, and the title area is kept as a nested
 * IncludeCommonTitleBinding.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;

/**
 * Instances obtained from bind hold only non-null views, because bind returns only after every
 * lookup succeeded; direct constructor calls carry no such check.
 */
public final class ActivityInvoiceFillBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ConstraintLayout clPayeeInformationV;

  @NonNull
  public final ConstraintLayout clPersonalName;

  /**
   * An EditText, so its current text is read or set through this field; the binding holds only the
   * reference, not the text.
   */
  @NonNull
  public final EditText etInvoicePersonalName;

  /**
   * A nested binding built from the include_title view, not a View.
   */
  @NonNull
  public final IncludeCommonTitleBinding includeTitle;

  /**
   * Each RadioButton is bound on its own, apart from the RadioGroup fields; the binding records no
   * link between a button and its group.
   */
  @NonNull
  public final RadioButton rbInvoiceContentDetailed;

  @NonNull
  public final RadioButton rbInvoiceHeaderCompany;

  @NonNull
  public final RadioButton rbInvoiceHeaderPersonal;

  @NonNull
  public final RadioButton rbInvoiceTypeElectronic;

  @NonNull
  public final RadioButton rbInvoiceTypePaper;

  @NonNull
  public final RadioGroup rgInvoiceContent;

  @NonNull
  public final RadioGroup rgInvoiceHeader;

  @NonNull
  public final RadioGroup rgInvoiceType;

  /**
   * Looked up under the id sv, so its absence is reported as "sv".
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvInvoiceContentK;

  @NonNull
  public final TextView tvInvoiceContentStatement;

  @NonNull
  public final TextView tvInvoiceHeader;

  @NonNull
  public final TextView tvInvoiceStatement;

  @NonNull
  public final TextView tvInvoiceType;

  @NonNull
  public final TextView tvPayeeInformationK;

  @NonNull
  public final TextView tvPersonalNameK;

  @NonNull
  public final View vDividing1;

  @NonNull
  public final View vDividing2;

  /**
   * Stores each argument in order and does nothing else.
   */
  public ActivityInvoiceFillBinding(@NonNull ConstraintLayout root, @NonNull TextView btnConfirm,
      @NonNull ConstraintLayout clPayeeInformationV, @NonNull ConstraintLayout clPersonalName,
      @NonNull EditText etInvoicePersonalName, @NonNull IncludeCommonTitleBinding includeTitle,
      @NonNull RadioButton rbInvoiceContentDetailed, @NonNull RadioButton rbInvoiceHeaderCompany,
      @NonNull RadioButton rbInvoiceHeaderPersonal, @NonNull RadioButton rbInvoiceTypeElectronic,
      @NonNull RadioButton rbInvoiceTypePaper, @NonNull RadioGroup rgInvoiceContent,
      @NonNull RadioGroup rgInvoiceHeader, @NonNull RadioGroup rgInvoiceType,
      @NonNull ScrollView scrollView, @NonNull TextView tvInvoiceContentK,
      @NonNull TextView tvInvoiceContentStatement, @NonNull TextView tvInvoiceHeader,
      @NonNull TextView tvInvoiceStatement, @NonNull TextView tvInvoiceType,
      @NonNull TextView tvPayeeInformationK, @NonNull TextView tvPersonalNameK,
      @NonNull View vDividing1, @NonNull View vDividing2) {
    this.root = root;
    this.btnConfirm = btnConfirm;
    this.clPayeeInformationV = clPayeeInformationV;
    this.clPersonalName = clPersonalName;
    this.etInvoicePersonalName = etInvoicePersonalName;
    this.includeTitle = includeTitle;
    this.rbInvoiceContentDetailed = rbInvoiceContentDetailed;
    this.rbInvoiceHeaderCompany = rbInvoiceHeaderCompany;
    this.rbInvoiceHeaderPersonal = rbInvoiceHeaderPersonal;
    this.rbInvoiceTypeElectronic = rbInvoiceTypeElectronic;
    this.rbInvoiceTypePaper = rbInvoiceTypePaper;
    this.rgInvoiceContent = rgInvoiceContent;
    this.rgInvoiceHeader = rgInvoiceHeader;
    this.rgInvoiceType = rgInvoiceType;
    this.scrollView = scrollView;
    this.tvInvoiceContentK = tvInvoiceContentK;
    this.tvInvoiceContentStatement = tvInvoiceContentStatement;
    this.tvInvoiceHeader = tvInvoiceHeader;
    this.tvInvoiceStatement = tvInvoiceStatement;
    this.tvInvoiceType = tvInvoiceType;
    this.tvPayeeInformationK = tvPayeeInformationK;
    this.tvPersonalNameK = tvPersonalNameK;
    this.vDividing1 = vDividing1;
    this.vDividing2 = vDividing2;
  }

  /**
   * Returns the stored top view for the ViewBinding contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * No parent and no attaching, so the caller receives a detached tree.
   */
  @NonNull
  public static ActivityInvoiceFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true requires a non-null parent, since parent.addView is called on
   * it.
   */
  @NonNull
  public static ActivityInvoiceFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the layout's own root, which bind needs to
    // cast; parent only supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_invoice_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first required id not found under rootView, and
   * ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static ActivityInvoiceFillBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a failed lookup reports it.
    String missingId;
    missingId: {
      missingId = "btnConfirm";
      TextView btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      missingId = "clPayeeInformationV";
      ConstraintLayout clPayeeInformationV = rootView.findViewById(R.id.cl_payee_information_v);
      if (clPayeeInformationV == null) {
        break missingId;
      }

      missingId = "clPersonalName";
      ConstraintLayout clPersonalName = rootView.findViewById(R.id.cl_personal_name);
      if (clPersonalName == null) {
        break missingId;
      }

      missingId = "etInvoicePersonalName";
      EditText etInvoicePersonalName = rootView.findViewById(R.id.et_invoice_personal_name);
      if (etInvoicePersonalName == null) {
        break missingId;
      }

      missingId = "includeTitle";
      View includeTitle = rootView.findViewById(R.id.include_title);
      if (includeTitle == null) {
        break missingId;
      }
      // The include is only checked to exist; its inner views are handled by
      // IncludeCommonTitleBinding.bind.
      IncludeCommonTitleBinding binding_includeTitle = IncludeCommonTitleBinding.bind(includeTitle);

      // Order decides the report: if rb_invoice_header_company and v_dividing_2 were both absent,
      // the lookups stop at the first, so the message reads "Missing required view with ID:
      // rbInvoiceHeaderCompany" and v_dividing_2 is never looked up.
      missingId = "rbInvoiceContentDetailed";
      RadioButton rbInvoiceContentDetailed = rootView.findViewById(R.id.rb_invoice_content_detailed);
      if (rbInvoiceContentDetailed == null) {
        break missingId;
      }

      missingId = "rbInvoiceHeaderCompany";
      RadioButton rbInvoiceHeaderCompany = rootView.findViewById(R.id.rb_invoice_header_company);
      if (rbInvoiceHeaderCompany == null) {
        break missingId;
      }

      missingId = "rbInvoiceHeaderPersonal";
      RadioButton rbInvoiceHeaderPersonal = rootView.findViewById(R.id.rb_invoice_header_personal);
      if (rbInvoiceHeaderPersonal == null) {
        break missingId;
      }

      missingId = "rbInvoiceTypeElectronic";
      RadioButton rbInvoiceTypeElectronic = rootView.findViewById(R.id.rb_invoice_type_electronic);
      if (rbInvoiceTypeElectronic == null) {
        break missingId;
      }

      missingId = "rbInvoiceTypePaper";
      RadioButton rbInvoiceTypePaper = rootView.findViewById(R.id.rb_invoice_type_paper);
      if (rbInvoiceTypePaper == null) {
        break missingId;
      }

      missingId = "rgInvoiceContent";
      RadioGroup rgInvoiceContent = rootView.findViewById(R.id.rg_invoice_content);
      if (rgInvoiceContent == null) {
        break missingId;
      }

      missingId = "rgInvoiceHeader";
      RadioGroup rgInvoiceHeader = rootView.findViewById(R.id.rg_invoice_header);
      if (rgInvoiceHeader == null) {
        break missingId;
      }

      missingId = "rgInvoiceType";
      RadioGroup rgInvoiceType = rootView.findViewById(R.id.rg_invoice_type);
      if (rgInvoiceType == null) {
        break missingId;
      }

      missingId = "sv";
      ScrollView scrollView = rootView.findViewById(R.id.sv);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "tvInvoiceContentK";
      TextView tvInvoiceContentK = rootView.findViewById(R.id.tv_invoice_content_k);
      if (tvInvoiceContentK == null) {
        break missingId;
      }

      missingId = "tvInvoiceContentStatement";
      TextView tvInvoiceContentStatement = rootView.findViewById(R.id.tv_invoice_content_statement);
      if (tvInvoiceContentStatement == null) {
        break missingId;
      }

      missingId = "tvInvoiceHeader";
      TextView tvInvoiceHeader = rootView.findViewById(R.id.tv_invoice_header);
      if (tvInvoiceHeader == null) {
        break missingId;
      }

      missingId = "tvInvoiceStatement";
      TextView tvInvoiceStatement = rootView.findViewById(R.id.tv_invoice_statement);
      if (tvInvoiceStatement == null) {
        break missingId;
      }

      missingId = "tvInvoiceType";
      TextView tvInvoiceType = rootView.findViewById(R.id.tv_invoice_type);
      if (tvInvoiceType == null) {
        break missingId;
      }

      missingId = "tvPayeeInformationK";
      TextView tvPayeeInformationK = rootView.findViewById(R.id.tv_payee_information_k);
      if (tvPayeeInformationK == null) {
        break missingId;
      }

      missingId = "tvPersonalNameK";
      TextView tvPersonalNameK = rootView.findViewById(R.id.tv_personal_name_k);
      if (tvPersonalNameK == null) {
        break missingId;
      }

      missingId = "vDividing1";
      View vDividing1 = rootView.findViewById(R.id.v_dividing_1);
      if (vDividing1 == null) {
        break missingId;
      }

      missingId = "vDividing2";
      View vDividing2 = rootView.findViewById(R.id.v_dividing_2);
      if (vDividing2 == null) {
        break missingId;
      }

      // Reached only when all lookups found a view; the cast of rootView comes last.
      return new ActivityInvoiceFillBinding((ConstraintLayout) rootView, btnConfirm,
          clPayeeInformationV, clPersonalName, etInvoicePersonalName, binding_includeTitle,
          rbInvoiceContentDetailed, rbInvoiceHeaderCompany, rbInvoiceHeaderPersonal,
          rbInvoiceTypeElectronic, rbInvoiceTypePaper, rgInvoiceContent, rgInvoiceHeader,
          rgInvoiceType, scrollView, tvInvoiceContentK, tvInvoiceContentStatement,
          tvInvoiceHeader, tvInvoiceStatement, tvInvoiceType, tvPayeeInformationK,
          tvPersonalNameK, vDividing1, vDividing2);
    }
    // Reached only through a break, with missingId naming the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
