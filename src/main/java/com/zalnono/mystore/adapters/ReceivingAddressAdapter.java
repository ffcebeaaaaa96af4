/*
 * Binds saved delivery addresses to rows with a default tag, a region line, the street, and the
 * contact name with the formatted phone. Taps on the enter arrow go to the item-child click
 * listener with the row's position.
 */
package com.zalnono.mystore.adapters;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnono.common.public_beans.ReceivingAddressBean;
import com.zalnono.mystore.R;

import app.common.util.CommonUtil;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ReceivingAddressAdapter extends BaseQuickAdapter<ReceivingAddressBean, BaseViewHolder> {
    public ReceivingAddressAdapter(@Nullable List<ReceivingAddressBean> data) {
        super(R.layout.rv_item_my_address, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ReceivingAddressBean item) {
        // The listener is set directly and reads the layout position at click time. A listener
        // must already be registered, since the result of getOnItemChildClickListener() is not
        // null-checked.
        helper.getView(R.id.iv_address_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemChildClickListener().onItemChildClick(ReceivingAddressAdapter.this, v, helper.getLayoutPosition());

            }
        });
        addChildClickViewIds(R.id.iv_address_enter);
        helper.getView(R.id.cl_address_l_infos).setVisibility(View.VISIBLE);
        // Any isDefault other than 0 shows the default tag.
        helper.getView(R.id.tv_address_def).setVisibility(item.getIsDefault() == 0 ? View.GONE : View.VISIBLE);
        // Province, city and area are joined with no separator, and a null or empty part adds
        // nothing. For example, "A", null and "C" give "AC".
        helper.setText(R.id.tv_address_area,(TextUtils.isEmpty(item.getProvinceName())?"":item.getProvinceName())
                + (TextUtils.isEmpty(item.getCityName())?"":item.getCityName())
                + (TextUtils.isEmpty(item.getArea())?"":item.getArea()));
        helper.setText(R.id.tv_address_detail, item.getStreet());

        // Contact and formatted phone fill the two arguments of the str_name_phone format string.
        helper.setText(R.id.tv_persion_infos, CommonUtil.application.getResources().getString(R.string.str_name_phone, item.getContact(), CommonUtil.formatPhone(item.getPhone())));
    }
}
