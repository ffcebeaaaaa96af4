/*
 * Renders a list of discount coupons in one of two row layouts, and wires the buttons of coupons
 * that can still be used. The layout is chosen once, at construction, from a status code. convert
 * fills each row from its coupon: the discount label, the name, a start-to-end date range in
 * yyyy.MM.dd form, and the brand text. A coupon with status 1 gets a checkbox icon chosen by its
 * type, a shop area that passes the coupon to the listener, and a use button that opens the
 * product detail route. Statuses 2 and 3 only set the selected state of the status icon.
 */
package com.zalnono.mystore.adapters;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnono.common.public_beans.SDCouponsPageResp;
import com.zalnono.mystore.R;

import app.common.util.CommonUtil;
import app.common2.RouteConstants;
import app.router.Router;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SDMyStatusCouponAdapater extends BaseQuickAdapter<SDCouponsPageResp.SDNewCouponsBean, BaseViewHolder> {

    // 1 selects the unused-coupon layout, anything else the used-coupon layout
    public int couponStatus = 0;

    /**
     * Receives the tapped coupon from the shop area of a status 1 row; it may be null, and then
     * those taps do nothing.
     */
    public OnCouponClickListener listener;


    public SDMyStatusCouponAdapater(
            @Nullable List<SDCouponsPageResp.SDNewCouponsBean> data,
            int couponStatus,
            OnCouponClickListener listener
    ) {
        // The layout has to reach the super constructor, so it is picked from the argument and not
        // from the field, which is only assigned afterwards; couponStatus 1 gives
        // item_coupons_unuse_layout, while 0, 2 or any other value gives item_coupon_used_layout.
        super(couponStatus == 1?R.layout.item_coupons_unuse_layout:R.layout.item_coupon_used_layout, data);

        this.couponStatus = couponStatus;
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SDCouponsPageResp.SDNewCouponsBean bean) {
        // The discount value is printed with the 折 suffix appended, so a discount of 8 shows as
        // "8折".
        holder.setText(R.id.tv_coupon_z_label, String.format("%s折",bean.getDiscount()));
        holder.setText(R.id.tv_coupon_name_label,bean.getCouponName());

        // Both ends of the validity range are reformatted to the dotted date pattern and joined
        // with a hyphen.
        String fromDateString = String.format("%s-%s",
                CommonUtil.reformatDateTime(bean.getStartTime(), "yyyy.MM.dd"),
                CommonUtil.reformatDateTime(bean.getEndTime(), "yyyy.MM.dd"));
        holder.setText(R.id.tv_coupon_time_label,fromDateString);
        holder.setText(R.id.tv_coupon_for_product_label,String.format("仅限「%1$s」指定产品",bean.getBrandName()));

        // A status other than 1, 2 or 3 sets none of the checkbox, button or status icon views for
        // that row.
        if (bean.getStatus() == 1){
            //没有使用情况,可以点 去使用
            if (bean.getType() == 1){
                holder.setImageResource(R.id.iv_checkbox,R.mipmap.ico_checkbox_used);
            }else{
                holder.setImageResource(R.id.iv_checkbox,R.mipmap.ico_checkbox_unuse);
            }
            holder.getView(R.id.ll_open_for_shop_bt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onCouponClick(bean);
                    }
                }
            });

            // The product detail route receives the coupon's productId and a fixed ugc_good_type
            // of 5; the cast requires the item view's context to be an Activity.
            holder.getView(R.id.coupon_btn_use).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> paramsMap = new HashMap<String, Object>();
                    paramsMap.put("productId", bean.getProductId());
                    paramsMap.put("ugc_good_type", 5);
                    Router.open(RouteConstants.PRODUCT_DETAIL,
                            (Activity) holder.itemView.getContext(),
                            paramsMap
                    );
                }
            });
        }else if(bean.getStatus() == 2){
            //已经使用了  高亮显示
            holder.getView(R.id.iv_status).setSelected(true);
        }else if(bean.getStatus() == 3){
            //过期  灰色显示
            holder.getView(R.id.iv_status).setSelected(false);
        }
    }


    /**
     * Callback for taps on the shop area of a usable coupon; it receives the coupon bean the row
     * was bound to.
     */
    public static interface OnCouponClickListener{
        public void onCouponClick(SDCouponsPageResp.SDNewCouponsBean couponsBean);
    }
}
