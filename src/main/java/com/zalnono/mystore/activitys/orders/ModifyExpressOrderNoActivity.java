/*
 * Lets the user enter or edit a courier tracking number and courier company for a refund, then
 * submits both to the server. At start it fetches the list of logistics companies. Tapping the
 * company row shows a picker over that list, or, if the list is empty, fetches it again and opens
 * the picker once it arrives. The intent extras choose between blank entry and editing an existing
 * number. The original number and company id they carry let the finish button close the screen
 * without a request when nothing changed, while a successful submission posts an event bus message
 * and closes the screen.
 */
package com.zalnono.mystore.activitys.orders;

import android.text.TextUtils;
import android.view.View;

import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.LogisticsCompanyBean;
import com.zalnono.common.public_beans.MessageEvent;
import com.zalnono.mystore.R;
import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.databinding.ActivityModifyExpressOrderNoBinding;
import com.zalnono.mystore.databinding.IncludeCommonTitleBinding;

import app.common.util.CommonUtil;
import app.dialog.LogisticsCompanyDialog;
import app.modules.store.net.ApiClient;
import app.modules.store.net.api.ApiService;
import app.modules.store.net.callback.ApiCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ModifyExpressOrderNoActivity extends BaseActivity {

    /**
     * Inflated in initView; initListener and the click handlers read its views.
     */
    public ActivityModifyExpressOrderNoBinding binding;
    /**
     * Null until the first fetch succeeds, and may stay null or empty if the server returns
     * nothing; onClick uses that as the signal to fetch again.
     */
    public List<LogisticsCompanyBean> logisticsCompanies;
    public LogisticsCompanyDialog companyPicker;
    /**
     * Null or empty in entry mode, so the unchanged check in onClick can never match non-empty
     * input there and the finish button always submits.
     */
    public String expressOrderNo;
    /**
     * Both ids start at -1 when no company is known; in edit mode they start equal, and only the
     * picker's onConfirm changes selectedCompanyId afterwards.
     */
    public int originalCompanyId = -1;
    public int selectedCompanyId = -1;

    @Override
    public void initData() {
        super.initData();
        // Passing false only caches the list, so the picker does not pop up on its own when the
        // screen opens.
        loadLogisticsCompanies(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        expressOrderNo = getIntent().getStringExtra("expressOrderNo");
        if (TextUtils.isEmpty(expressOrderNo)) {
            titleBinding.tvTitleTitle.setText(getString(R.string.str_input_express_infos));
        } else {
            titleBinding.tvTitleTitle.setText(getString(R.string.str_modify_express_order_no));
            binding.etOrderNo.setText(expressOrderNo);
            // Puts the cursor after the prefilled number so the user can keep typing at its end.
            binding.etOrderNo.setSelection(expressOrderNo.length());
            binding.tvCompanyV.setText(getIntent().getStringExtra("expressCompany"));
            // Both ids are read from the same extra, so an untouched company compares equal when
            // the finish button is pressed.
            originalCompanyId = getIntent().getIntExtra("expressCompanyId", -1);
            selectedCompanyId = getIntent().getIntExtra("expressCompanyId", -1);
        }
        // The left title view gets text but stays invisible; only the right one acts as the finish
        // button.
        titleBinding.tvTitleLeft.setVisibility(View.INVISIBLE);
        titleBinding.tvTitleLeft.setText(getString(R.string.str_finish));
        titleBinding.tvTitleRight.setVisibility(View.VISIBLE);
        titleBinding.tvTitleRight.setText(getString(R.string.str_finish));
        titleBinding.tvTitleRight.setOnClickListener(this);
        titleBinding.ivTitleRight.setVisibility(View.GONE);

        titleBinding.ivTitleBack.setOnClickListener(this);
        titleBinding.ivTitleRight.setOnClickListener(this);

        binding.ivClear.setOnClickListener(this);
        binding.llCompany.setOnClickListener(this);
    }

    @Override
    public void initView() {
        binding = ActivityModifyExpressOrderNoBinding.inflate(getLayoutInflater());
        titleBinding = IncludeCommonTitleBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_title_right) {
            // Checks run in order: empty trimmed number, then empty company label, then unchanged.
            // Example: original "SF123" with company id 5, the user types " SF123 " and keeps
            // company 5; the trimmed text equals the original and the ids match, so the screen
            // just closes.
            if (TextUtils.isEmpty(binding.etOrderNo.getText().toString().trim())) {
                CommonUtil.showLongToast(getString(R.string.courier_number));
            } else if (TextUtils.isEmpty(binding.tvCompanyV.getText().toString())) {
                CommonUtil.showLongToast(getString(R.string.str_select_please));
            } else if (selectedCompanyId == originalCompanyId && binding.etOrderNo.getText().toString().trim().equals(expressOrderNo)) {
                finish();
            } else {
                submitExpressOrderNo();
            }
        } else if (v.getId() == R.id.iv_clear) {
            binding.etOrderNo.setText(null);
        } else if (v.getId() == R.id.ll_company) {
            // A missing or empty list is fetched again with show set to true, so the picker opens
            // when the data lands.
            if (logisticsCompanies == null || logisticsCompanies.size() == 0) {
                loadLogisticsCompanies(true);
            } else {
                showCompanyPicker();
            }
        }
    }

    private void submitExpressOrderNo() {
        Map<String, Object> params = new HashMap<>();
        params.put("refundId", getIntent().getStringExtra("refundId"));
        params.put("expressNo", binding.etOrderNo.getText().toString());
        // expressType carries the numeric id of the chosen company, not its display name.
        params.put("expressType", selectedCompanyId);

        showLoadingDialog();

        ApiClient.getRetrofit().create(ApiService.class)
                .updateExpressNo(ApiClient.signParams(params))
                .enqueue(new ApiCallback<String>() {
                    @Override
                    public void onSuccess(BaseNetResponse<String> netResponse, String data) {
                        hideLoadingDialog();
                        CommonUtil.showLongToast(data);
                        MessageEvent messageEvent = new MessageEvent();
                        // The event carries cartUpdated set to true; listeners on the event bus
                        // react to it before this screen closes.
                        messageEvent.setCartUpdated(true);
                        EventBus.getDefault().post(messageEvent);
                        finish();
                    }

                    @Override
                    public void onFailure(String errData) {
                        hideLoadingDialog();
                        CommonUtil.showLongToast(errData);
                    }
                });
    }

    private void loadLogisticsCompanies(boolean show) {
        showLoadingDialog();

        ApiClient.getRetrofit().create(ApiService.class)
                .fetchLogisticsCompanies()
                .enqueue(new ApiCallback<List<LogisticsCompanyBean>>() {
                    @Override
                    public void onSuccess(BaseNetResponse<List<LogisticsCompanyBean>> netResponse, List<LogisticsCompanyBean> data) {
                        // The result is stored even when null or empty, and the picker opens only
                        // when the caller asked for it and at least one company came back.
                        logisticsCompanies = data;
                        hideLoadingDialog();
                        if (show && logisticsCompanies != null && logisticsCompanies.size() > 0) {
                            showCompanyPicker();
                        }
                    }

                    @Override
                    public void onFailure(String errData) {
                        hideLoadingDialog();
                        CommonUtil.showLongToast(errData);
                    }
                });
    }

    private void showCompanyPicker() {
        // Built on first use and reused afterwards, so its onConfirm keeps writing into this
        // activity's label and selectedCompanyId.
        if (companyPicker == null) {
            companyPicker = new LogisticsCompanyDialog(this, logisticsCompanies) {
                @Override
                public void onConfirm(String companyName, int companyId) {
                    binding.tvCompanyV.setText(companyName);
                    selectedCompanyId = companyId;
                }
            };
        }
        companyPicker.show();
        // Preselects the current id and label so the dialog reflects what is already chosen,
        // including a choice that came in through the intent.
        companyPicker.selectCompany(selectedCompanyId, binding.tvCompanyV.getText().toString());
    }
}
