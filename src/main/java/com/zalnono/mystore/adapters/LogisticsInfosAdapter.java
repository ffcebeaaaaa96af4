/*
 * Draws a vertical logistics timeline from the list of tracking entries, choosing each row's look
 * from its adapter position and its status code. Position 0 is a summary row with a key label and
 * a dotted connector. Later rows get an icon, a bold status title for known statuses and a time.
 * The connector line is solid between rows and absent on the last row. Each branch sets every view
 * it uses, because recycled holders keep the state of the row they showed before.
 */
package com.zalnono.mystore.adapters;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnono.common.public_beans.AfterSaleDetailRefundDeliveryBean;
import com.zalnono.mystore.R;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LogisticsInfosAdapter extends BaseQuickAdapter<AfterSaleDetailRefundDeliveryBean.ListBean, BaseViewHolder> {
    /**
     * Used only to read string resources for the status titles.
     */
    public Context context;

    public LogisticsInfosAdapter(@Nullable List<AfterSaleDetailRefundDeliveryBean.ListBean> data, Context context) {
        super(R.layout.rv_item_logistics_infos, data);
        this.context=context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AfterSaleDetailRefundDeliveryBean.ListBean item) {
        // The first entry is drawn as a summary row, not as a node on the timeline, so it hides
        // the icon, the time block and the solid line.
        if (helper.getLayoutPosition() == 0) {
            //第一条状态
            helper.itemView.setSelected(item.getStatus() == 3);
            helper.getView(R.id.tv_key).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_key).setVisibility(View.GONE);
            helper.getView(R.id.v_logistics_infos_line_solid).setVisibility(View.GONE);
            helper.getView(R.id.v_logistics_infos_line_dotted).setVisibility(View.VISIBLE);
            helper.getView(R.id.cl_status_time).setVisibility(View.GONE);
            helper.setText(R.id.tv_des,item.getRemark());
        } else {
            //其他状态流
            if (helper.getLayoutPosition() == getItemCount() - 1) {
                //最后一条状态
                helper.getView(R.id.v_logistics_infos_line_solid).setVisibility(View.GONE);
                helper.getView(R.id.v_logistics_infos_line_dotted).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.v_logistics_infos_line_solid).setVisibility(View.VISIBLE);
                helper.getView(R.id.v_logistics_infos_line_dotted).setVisibility(View.GONE);
            }
            // From here on the rows are timeline nodes: an icon in place of the key label, and a
            // time block shown.
            helper.getView(R.id.tv_key).setVisibility(View.GONE);
            helper.getView(R.id.iv_key).setVisibility(View.VISIBLE);
            helper.getView(R.id.cl_status_time).setVisibility(View.VISIBLE);
            helper.setBackgroundResource(R.id.iv_key,item.getStatus()==4?R.drawable.shape_dot_logistics_null:R.drawable.selector_lgoistics_item_iv);
            // Only position 1, the first real node under the summary row, is highlighted, which
            // lets the selectors make the newest step stand out.
            helper.itemView.setSelected(helper.getLayoutPosition() == 1);
            // Statuses 0, 2 and 3 each get a title, an icon and the selector background. Any other
            // code, 1 for example, falls to default.
            switch (item.getStatus()) {
                case 0:
                    //已下单
                    helper.getView(R.id.tv_status_blod).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_status_blod,context.getResources().getString(R.string.order_placed));
                    helper.setImageResource(R.id.iv_key,R.drawable.seletor_logistics_infos_order_placed);
                    helper.setBackgroundResource(R.id.iv_key,R.drawable.selector_lgoistics_item_iv);
                    helper.getView(R.id.cl_point).setVisibility(View.GONE);
                    break;
                case 2:
                    //已发货
                    helper.getView(R.id.tv_status_blod).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_status_blod,context.getResources().getString(R.string.shipped));
                    helper.setImageResource(R.id.iv_key,R.mipmap.ic_logitics_shipped);
                    helper.setBackgroundResource(R.id.iv_key,R.drawable.selector_lgoistics_item_iv);
                    helper.getView(R.id.cl_point).setVisibility(View.GONE);
                    break;
                case 3:
                    //已签收
                    helper.getView(R.id.tv_status_blod).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_status_blod,context.getResources().getString(R.string.signed_in));
                    helper.setImageResource(R.id.iv_key,R.mipmap.ic_logitics_item_signedin);
                    helper.setBackgroundResource(R.id.iv_key,R.drawable.selector_lgoistics_item_iv);
                    helper.getView(R.id.cl_point).setVisibility(View.GONE);
                    break;
                // Plain nodes hide the bold title, use a small dot icon, clear the background
                // (resource 0) and show the cl_point block.
                default:
                    helper.getView(R.id.tv_status_blod).setVisibility(View.GONE);
                    helper.setImageResource(R.id.iv_key,R.drawable.shape_dot_logistics_infos);
                    helper.setBackgroundResource(R.id.iv_key,0);
                    helper.getView(R.id.cl_point).setVisibility(View.VISIBLE);

                    break;
            }

            // Time and remark are set after the switch, so they apply to every non-summary row
            // whatever its status.
            helper.setText(R.id.tv_time,  item.getDatetime());
            helper.setText(R.id.tv_des,item.getRemark());
        }
    }
}
