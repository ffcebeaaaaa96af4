/*
 * Collects personal invoice details and a mailing address, then hands the filled InvoiceBean back
 * to the screen that opened it. An invoice passed in the "invoiceBean" extra is shown again for
 * editing. The mailing address is picked on the address screen and returned through
 * onActivityResult. saveInvoice closes with result 203 unless a name was given without an address.
 * Leaving the name blank returns no invoice, which the order screen reads as invoicing switched
 * off.
 */
package com.zalnono.mystore.activitys.transactions;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.support.widget.input.EditTextUtil;
import app.common.util.CommonUtil;
import app.navigation.ActivityNavigator;
import com.zalnono.common.public_beans.InvoiceBean;
import com.zalnono.common.public_beans.ReceivingAddressBean;
import com.zalnono.mystore.R;
import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.databinding.ActivityInvoiceFillBinding;
import com.zalnono.mystore.databinding.IncludeCommonTitleBinding;
import com.zalnono.mystore.databinding.IncludeSelectAddressResultBinding;

/*
* ------开票信息填写页面-------
* */
public class InvoiceFillActivity extends BaseActivity {
    public ActivityInvoiceFillBinding binding;
    public IncludeSelectAddressResultBinding addressBinding;
    public ReceivingAddressBean receivingAddress;
    /**
     * Invoice being edited. A passed-in invoice is updated in saveInvoice rather than replaced;
     * otherwise a new one is created there.
     */
    public InvoiceBean invoice;

    @Override
    public void initView() {

        binding = ActivityInvoiceFillBinding.inflate(getLayoutInflater());
        titleBinding = IncludeCommonTitleBinding.bind(binding.getRoot());
        addressBinding = IncludeSelectAddressResultBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        // Prefills from the passed invoice: the stored address bean is shown, and the name is
        // filled with the cursor placed at its end. getRealName is used unchecked, and saveInvoice
        // only returns invoices with a non-empty name.
        invoice = (InvoiceBean) getIntent().getSerializableExtra("invoiceBean");
        //回显信息
        if(invoice != null){
            if(invoice.getReceivingAddressBean() != null){
                receivingAddress = invoice.getReceivingAddressBean();
                showAddress();
            }
            //个人
            binding.etInvoicePersonalName.setText(invoice.getRealName().trim());
            binding.etInvoicePersonalName.setSelection(invoice.getRealName().trim().length());
            binding.etInvoicePersonalName.requestFocus();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        titleBinding.tvTitleTitle.setText(getString(R.string.str_invoice));
        // The address card starts hidden behind the select prompt until showAddress fills it.
        addressBinding.addressLayout.setVisibility(View.GONE);
        addressBinding.tvIncludeAddressSelect.setVisibility(View.VISIBLE);
        addressBinding.ivAddressEnter.setImageResource(R.mipmap.ic_arrow_right);
        titleBinding.ivTitleBack.setOnClickListener(this);
        binding.clPayeeInformationV.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //地址
        if (requestCode == 102 && resultCode == 202 && data != null) {
            // A returned address replaces the previous one. A missing one leaves the current
            // address shown.
            receivingAddress = (ReceivingAddressBean) data.getSerializableExtra("addressBean");
            if (receivingAddress != null) {
                showAddress();
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        //收货地址
        if (view.getId() == R.id.cl_payee_information_v) {
            ActivityNavigator.openReceivingAddresses(this, true, true);
        }//确认
        else if (view.getId() == R.id.btn_confirm) {
            saveInvoice();
        }

    }

    /**
     * Same card layout and area-joining rule as the order screen's address view.
     */
    private void showAddress() {
        if (receivingAddress != null) {
            addressBinding.addressLayout.setVisibility(View.VISIBLE);
            addressBinding.tvIncludeAddressSelect.setVisibility(View.GONE);
            addressBinding.tvAddressDef.setVisibility(receivingAddress.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
            addressBinding.tvAddressTag.setVisibility(View.GONE);
            addressBinding.tvAddressArea.setText(new StringBuilder().append(TextUtils.isEmpty(receivingAddress.getProvinceName()) ? "" : receivingAddress.getProvinceName())
                    .append(TextUtils.isEmpty(receivingAddress.getCityName()) ? "" : receivingAddress.getCityName())
                    .append(TextUtils.isEmpty(receivingAddress.getArea()) ? "" : receivingAddress.getArea()).toString());
            addressBinding.tvAddressDetail.setText(receivingAddress.getStreet());
            addressBinding.tvPersionInfos.setText(getString(R.string.str_name_phone, receivingAddress.getContact(), CommonUtil.formatPhone(receivingAddress.getPhone())));

        }else {
            addressBinding.addressLayout.setVisibility(View.GONE);
            addressBinding.tvIncludeAddressSelect.setVisibility(View.VISIBLE);
        }
    }

    private void saveInvoice() {
        Intent intent = new Intent();
        //填写了个人姓名才返回发票信息
        if(!EditTextUtil.isEmpty(binding.etInvoicePersonalName)){
            // Once a name is given, an address is required. The screen shows a toast and stays
            // open.
            if(receivingAddress == null){
                CommonUtil.showShortToast(getString(R.string.str_fill_receiving_infos));
                return;
            }
            if(invoice == null){
                invoice =  new InvoiceBean();
            }
            invoice.setRealName(binding.etInvoicePersonalName.getText().toString().trim());
            // A checked paper option gives type 1, otherwise 0. The personal header gives the
            // personal title string, otherwise an empty title. The content is always the
            // commodity-details string.
            invoice.setInvoiceType(binding.rbInvoiceTypePaper.isChecked() ? 1 : 0);
            invoice.setInvoiceTitle(binding.rbInvoiceHeaderPersonal.isChecked() ? getString(R.string.str_personal) : "");
            invoice.setInvoiceContent(getString(R.string.str_commodity_details));
            // The address fields are copied into the invoice, and the bean itself is kept so a
            // later edit can show the address again.
            invoice.setAddressProv(receivingAddress.getProvinceName());
            invoice.setAddressCity(receivingAddress.getCityName());
            invoice.setAddressArea(receivingAddress.getArea());
            invoice.setAddressDetail(receivingAddress.getStreet());
            invoice.setShippingUserName(receivingAddress.getContact());
            invoice.setShippingUserMobile(receivingAddress.getPhone());
            invoice.setReceivingAddressBean(receivingAddress);
            intent.putExtra("invoiceBean", invoice);
        }
        // Result 203 matches the code FillOrderActivity checks for the invoice screen's reply.
        setResult(203,intent);
        finish();
    }
}
