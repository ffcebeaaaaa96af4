/*
 * Exposes the fragment_my_coupons layout's root ConstraintLayout together with a
 * SmartRefreshLayout, a RecyclerView, and that library's classic header and footer views. inflate
 * builds the tree and calls bind, which looks up the four children in order and throws a
 * NullPointerException that names the first one absent. The RecyclerView field is called rvOrder
 * and reads the rv_order id, the same id the order fragment's binding uses, so this layout must
 * define rv_order too.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalnono.mystore.R;

public final class FragmentMyCouponsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvOrder;

  /**
   * The header and footer are found by id from the root, so bind does not depend on where they sit
   * inside the refresh layout.
   */
  @NonNull
  public final ClassicsFooter srlFooter;

  @NonNull
  public final ClassicsHeader srlHeader;

  public FragmentMyCouponsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvOrder,
      @NonNull ClassicsFooter srlFooter, @NonNull ClassicsHeader srlHeader) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvOrder = rvOrder;
    this.srlFooter = srlFooter;
    this.srlHeader = srlHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root's layout_ attributes are ignored until a container
    // supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater only borrows layout params from parent; the
    // explicit addView below then runs only on request and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_my_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCouponsBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        missingId = "refreshLayout";
        break missingId;
      }

      id = R.id.rv_order;
      RecyclerView rvOrder = rootView.findViewById(id);
      if (rvOrder == null) {
        missingId = "rvOrder";
        break missingId;
      }

      // The lookup is a generic findViewById, so a view with this id that is not a ClassicsFooter
      // fails with ClassCastException at the assignment rather than producing a null.
      id = R.id.srl_footer;
      ClassicsFooter srlFooter = rootView.findViewById(id);
      if (srlFooter == null) {
        missingId = "srlFooter";
        break missingId;
      }

      id = R.id.srl_header;
      ClassicsHeader srlHeader = rootView.findViewById(id);
      if (srlHeader == null) {
        missingId = "srlHeader";
        break missingId;
      }

      // The arguments follow the constructor's parameter order; the root cast requires a
      // ConstraintLayout at the layout's top.
      return new FragmentMyCouponsBinding((ConstraintLayout) rootView, refreshLayout, rvOrder,
          srlFooter, srlHeader);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
