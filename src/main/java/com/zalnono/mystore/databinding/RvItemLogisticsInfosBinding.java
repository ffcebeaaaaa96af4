/*
 * Ties the rv_item_logistics_infos layout to eleven typed child references: four
 * ConstraintLayouts, an ImageView, four TextViews and two DashView instances. The inflate
 * overloads create the layout and pass its root to bind, which can also wrap a view created
 * elsewhere. bind checks the children in declaration order and throws a NullPointerException
 * naming the first missing one, so a built instance has every field set. The root must be a
 * ConstraintLayout for bind to complete.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fang.dashview.DashView;
import com.zalnono.mystore.R;

/**
 * Fields are final and only the constructor assigns them.
 */
public final class RvItemLogisticsInfosBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clIv;

  @NonNull
  public final ConstraintLayout clPoint;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final ConstraintLayout clStatusTime;

  @NonNull
  public final ImageView ivKey;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvStatusBlod;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as DashView from the com.fang.dashview library, so the views with these ids must be that
   * class; any other type fails with ClassCastException during bind.
   */
  @NonNull
  public final DashView vLogisticsInfosLineDotted;

  @NonNull
  public final DashView vLogisticsInfosLineSolid;

  /**
   * Stores the found views without checking them; bind performs the null checks first.
   */
  public RvItemLogisticsInfosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clIv, @NonNull ConstraintLayout clPoint,
      @NonNull ConstraintLayout clRight, @NonNull ConstraintLayout clStatusTime,
      @NonNull ImageView ivKey, @NonNull TextView tvDes, @NonNull TextView tvKey,
      @NonNull TextView tvStatusBlod, @NonNull TextView tvTime,
      @NonNull DashView vLogisticsInfosLineDotted, @NonNull DashView vLogisticsInfosLineSolid) {
    this.rootView = rootView;
    this.clIv = clIv;
    this.clPoint = clPoint;
    this.clRight = clRight;
    this.clStatusTime = clStatusTime;
    this.ivKey = ivKey;
    this.tvDes = tvDes;
    this.tvKey = tvKey;
    this.tvStatusBlod = tvStatusBlod;
    this.tvTime = tvTime;
    this.vLogisticsInfosLineDotted = vLogisticsInfosLineDotted;
    this.vLogisticsInfosLineSolid = vLogisticsInfosLineSolid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLogisticsInfosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLogisticsInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item's root for bind; passing the parent
    // still yields layout params of its type.
    View root = inflater.inflate(R.layout.rv_item_logistics_infos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLogisticsInfosBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingId;
    // Each break leaves with the name set just before the lookup that failed; the return is
    // reached only after all eleven succeed.
    missingId: {
      missingId = "clIv";
      ConstraintLayout clIv = rootView.findViewById(R.id.cl_iv);
      if (clIv == null) {
        break missingId;
      }

      missingId = "clPoint";
      ConstraintLayout clPoint = rootView.findViewById(R.id.cl_point);
      if (clPoint == null) {
        break missingId;
      }

      missingId = "clRight";
      ConstraintLayout clRight = rootView.findViewById(R.id.cl_right);
      if (clRight == null) {
        break missingId;
      }

      missingId = "clStatusTime";
      ConstraintLayout clStatusTime = rootView.findViewById(R.id.cl_status_time);
      if (clStatusTime == null) {
        break missingId;
      }

      missingId = "ivKey";
      ImageView ivKey = rootView.findViewById(R.id.iv_key);
      if (ivKey == null) {
        break missingId;
      }

      missingId = "tvDes";
      TextView tvDes = rootView.findViewById(R.id.tv_des);
      if (tvDes == null) {
        break missingId;
      }

      missingId = "tvKey";
      TextView tvKey = rootView.findViewById(R.id.tv_key);
      if (tvKey == null) {
        break missingId;
      }

      missingId = "tvStatusBlod";
      TextView tvStatusBlod = rootView.findViewById(R.id.tv_status_blod);
      if (tvStatusBlod == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "vLogisticsInfosLineDotted";
      DashView vLogisticsInfosLineDotted = rootView.findViewById(R.id.v_logistics_infos_line_dotted);
      if (vLogisticsInfosLineDotted == null) {
        break missingId;
      }

      missingId = "vLogisticsInfosLineSolid";
      DashView vLogisticsInfosLineSolid = rootView.findViewById(R.id.v_logistics_infos_line_solid);
      if (vLogisticsInfosLineSolid == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; it runs only after every child was
      // found.
      return new RvItemLogisticsInfosBinding((ConstraintLayout) rootView, clIv, clPoint, clRight,
          clStatusTime, ivKey, tvDes, tvKey, tvStatusBlod, tvTime, vLogisticsInfosLineDotted,
          vLogisticsInfosLineSolid);
    }
    // The message uses field names, such as clStatusTime, not resource names.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
