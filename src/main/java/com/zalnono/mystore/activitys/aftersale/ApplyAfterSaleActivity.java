/*
 * Shows one ordered item for an after-sale request, lets the user set a refund count, a reason and
 * photos, and submits the request. The item arrives as a serialized extra, and initListener uses
 * it to fill the header and the starting count and amount. The plus and minus buttons recompute
 * the amount from the same item. Photos flow from the picker or preview through onActivityResult
 * and handleChosenPhotos into uploadCurrentPhoto, which uploads one file at a time and keeps the
 * photo grid and uploadedImageUrls matched by position. submitRefundApplication then sends the
 * form with the uploaded addresses joined by commas.
 */
package com.zalnono.mystore.activitys.aftersale;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.google.gson.JsonElement;
import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.BaseNetUploadImgResponse;
import com.zalnono.common.public_beans.MessageEvent;
import com.zalnono.mystore.R;
import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.databinding.ActivityApplyAfterSaleBinding;
import com.zalnono.mystore.databinding.IncludeCommonTitleBinding;
import com.zalnono.mystore.databinding.IncludeGoodsDesSingleBinding;

import common.bean.ItemBean;
import app.common2.ImageLoader;
import app.module.common.util.ActivityStack;
import app.common.util.CommonUtil;
import app.module.store.dialog.RefundReasonDialog;
import app.module.store.net.ApiClient;
import app.module.store.net.api.ApiService;
import app.module.store.net.callback.ResponseCallback;
import app.module.store.net.callback.UploadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 申请售后页
 */
public class ApplyAfterSaleActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {
    /**
     * 从相册选择图片请求码
     */
    public static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    /**
     * 拍照权限请求码
     */
    public static final int REQUEST_CODE_TAKE_PHOTO = 1;

    /**
     * 图片预览请求码
     */
    public static final int REQUEST_CODE_PREVIEW_PHOTO = 2;

    /**
     * Created in initView; every other method reads views through it, so nothing here may run
     * before initView.
     */
    public ActivityApplyAfterSaleBinding binding;
    public IncludeGoodsDesSingleBinding goodsBinding;

    /**
     * 被选中的图片集合
     */
    public ArrayList<String> selectedPhotos = new ArrayList<>();

    /**
     * 上传成功后返回的图片地址集合
     */
    public ArrayList<String> uploadedImageUrls = new ArrayList<>();

    public RefundReasonDialog refundReasonDialog;

    /**
     * Read from the intent in initListener. Its getSortOrder value serves as the maximum refund
     * count, and its getAddress value serves as the full refund amount.
     */
    public ItemBean afterSaleBean;

    /**
     * Position in selectedPhotos of the file being uploaded. Reset to 0 before each new upload run
     * and advanced by the upload callbacks.
     */
    public int uploadIndex = 0;

    /**
     * Last upload failure message in the current run. Cleared before a run starts so that an
     * earlier run's error is not shown again.
     */
    public String errorMessage;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Routes add, preview and delete taps on the photo grid back to this activity's delegate
        // methods.
        binding.bganpl.setDelegate(this);

        titleBinding.tvTitleTitle.setText(getString(R.string.str_apply_after_sale));
        // The caller must put an ItemBean under this key; the lines below dereference it without a
        // null check.
        afterSaleBean = (ItemBean) getIntent().getSerializableExtra("afterSaleIntentBean");
        ImageLoader.with(this).load(afterSaleBean.getCoverUrl()).into(goodsBinding.circleImage);
        goodsBinding.tvGoodsTitle.setText(afterSaleBean.getAvatar());
        goodsBinding.tvPrice.setText(getString(R.string.order_price, CommonUtil.formatPriceTrim(afterSaleBean.getRemark())));
        goodsBinding.tvSku.setText(afterSaleBean.getSummary());
        goodsBinding.tvCount.setText(getString(R.string.order_count, afterSaleBean.getSortOrder()));
        // The count starts at the full quantity and the amount starts at the full getAddress
        // value, so an untouched form refunds everything.
        binding.tvRefundCountV.setText(afterSaleBean.getSortOrder() + "");
        binding.tvTotalPriceV.setText(getString(R.string.order_price_without_space, CommonUtil.toPriceString(afterSaleBean.getPhone())));
        binding.tvRefundMoneyV.setText(CommonUtil.formatPriceTrim(CommonUtil.toPriceString(afterSaleBean.getAddress())));

        titleBinding.ivTitleBack.setOnClickListener(this);
        binding.clRefundReason.setOnClickListener(this);
        binding.ivSubtraction.setOnClickListener(this);
        binding.ivAdd.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
    }

    @Override
    public void initView() {
        binding = ActivityApplyAfterSaleBinding.inflate(getLayoutInflater());
        // Both include bindings bind to the same root, so they resolve the views of the included
        // layouts inside this activity's layout.
        titleBinding = IncludeCommonTitleBinding.bind(binding.getRoot());
        goodsBinding = IncludeGoodsDesSingleBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picker or preview results are ignored, leaving the grid and uploaded addresses
        // as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO ||
                    requestCode == REQUEST_CODE_PREVIEW_PHOTO) {
                handleChosenPhotos(data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.cl_refund_reason) {
            showRefundReasonDialog();
        } else if (v.getId() == R.id.iv_subtraction) {
            // The count never drops below 1. The amount is rebuilt as the unit price (full amount
            // divided by quantity) times the new count. For example, amount 30 and quantity 3 at
            // count 2 give 10 × 2 = 20 before formatting.
            if (Integer.parseInt(binding.tvRefundCountV.getText().toString()) != 1) {
                binding.tvRefundCountV.setText((Integer.parseInt(binding.tvRefundCountV.getText().toString()) - 1) + "");
                //相减退款金额
                binding.tvRefundMoneyV.setText(CommonUtil.formatPriceTrim(CommonUtil.multiplyPrices(CommonUtil.dividePrices(afterSaleBean.getAddress(), afterSaleBean.getSortOrder() + ""), binding.tvRefundCountV.getText().toString())));
            }
        } else if (v.getId() == R.id.iv_add) {
            // The count never exceeds the ordered quantity. Reaching it uses the full amount
            // directly rather than unit price times count, so a division remainder cannot make the
            // total differ from the order amount.
            if (Integer.parseInt(binding.tvRefundCountV.getText().toString()) < afterSaleBean.getSortOrder()) {
                binding.tvRefundCountV.setText((Integer.parseInt(binding.tvRefundCountV.getText().toString()) + 1) + "");
                if (Integer.parseInt(binding.tvRefundCountV.getText().toString()) == afterSaleBean.getSortOrder()) {
                    //售后数量==订单数量时 直接取订单总价
                    binding.tvRefundMoneyV.setText(CommonUtil.formatPriceTrim(afterSaleBean.getAddress()));
                } else {
                    //相加退款金额
                    binding.tvRefundMoneyV.setText(CommonUtil.formatPriceTrim(CommonUtil.multiplyPrices(CommonUtil.dividePrices(afterSaleBean.getAddress(), afterSaleBean.getSortOrder() + ""), binding.tvRefundCountV.getText().toString())));
                }
            }
        } else if (v.getId() == R.id.btn_submit) {
            submitRefundApplication();
        }
    }

    private void submitRefundApplication() {
        // A reason is required. It is only filled through the reason dialog's callback.
        if (TextUtils.isEmpty(binding.tvRefundReasonV.getText().toString())) {
            CommonUtil.showLongToast(getString(R.string.str_refund_reason_select));
            return;
        }
        HashMap<String, Object> paramHashMap = new HashMap<>();
        paramHashMap.put("orderId", afterSaleBean.getName());
        paramHashMap.put("productId", afterSaleBean.getUrl());
        paramHashMap.put("skuProductId", afterSaleBean.getCode());
        // The return-and-refund radio button sends type 2; any other choice, including none, sends
        // 1.
        paramHashMap.put("type", binding.rg.getCheckedRadioButtonId() == R.id.rb_return_refund ? 2 : 1);
        paramHashMap.put("refundNum", binding.tvRefundCountV.getText().toString());
        paramHashMap.put("reason", binding.tvRefundReasonV.getText().toString());
        if (!TextUtils.isEmpty(binding.etDes.getText().toString())) {
            paramHashMap.put("reasonRemark", binding.etDes.getText().toString());
        }
        paramHashMap.put("productStatus", afterSaleBean.getTotal());

        // Builds ",u1,u2" and then drops the leading comma, giving "u1,u2". With no uploaded
        // photos the string stays empty and reasonImage is left out of the request.
        String imageUrls = "";
        for (String url : uploadedImageUrls) {
            imageUrls = imageUrls + "," + url;
        }
        if (imageUrls.length() > 0) {
            paramHashMap.put("reasonImage", imageUrls.substring(1));
        }

        showLoadingDialog();
        // The loading dialog opened above is hidden in both callbacks.
        ApiClient.getInstance().create(ApiService.class).submitAfterSale(ApiClient.buildParams(paramHashMap)).enqueue(new ResponseCallback<JsonElement>() {
            @Override
            public void onSuccess(BaseNetResponse<JsonElement> baseResponse, JsonElement response) {
                //提交售后成功
                ActivityStack.finishActivity(AfterSaleDetailActivity.class);
                hideLoadingDialog();

                // Posts a MessageEvent with the refund-changed flag so EventBus subscribers can
                // react to the new request. The detail activity is closed from the stack before
                // this, and the page itself finishes afterwards.
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setRefundChanged(true);
                org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
                CommonUtil.showLongToast(msg);
            }
        });
    }

    private void showRefundReasonDialog() {
        // The dialog is created once and reused; a selected reason is written into the field that
        // submitRefundApplication checks.
        if (refundReasonDialog == null) {
            refundReasonDialog = new RefundReasonDialog(this) {
                @Override
                public void onReasonSelected(String reason) {
                    binding.tvRefundReasonV.setText(reason);
                }
            };
        }
        refundReasonDialog.show();
    }

    /**
     * EasyPermissions calls this method again once the permissions requested with this code are
     * granted, so a first tap that only triggers the permission prompt still opens the picker
     * afterwards.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(REQUEST_CODE_TAKE_PHOTO)
    private void choicePhotoWrapper() {
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

            // The grid's current photos are passed as already selected. The picker therefore
            // returns the whole new selection, not only new picks, which is why handleChosenPhotos
            // must filter out photos that are already shown.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(binding.bganpl.getMaxItemCount())
                    .selectedPhotos(binding.bganpl.getData())
                    .pauseOnScroll(false)
                    .build();
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "\u56fe\u7247\u9009\u62e9\u9700\u8981\u4ee5\u4e0b\u6743\u9650:\n\n1.\u8bbf\u95ee\u8bbe\u5907\u4e0a\u7684\u7167\u7247\n\n2.\u62cd\u7167",
                    REQUEST_CODE_TAKE_PHOTO, perms);
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The preview result comes back with REQUEST_CODE_PREVIEW_PHOTO and goes through the same
        // handleChosenPhotos path, so photos deselected in the preview are removed from the grid.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(binding.bganpl.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build(), REQUEST_CODE_PREVIEW_PHOTO);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Relies on uploadedImageUrls having the same order as the grid, so the same index removes
        // the matching server address.
        uploadedImageUrls.remove(position);
        binding.bganpl.removeItem(position);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    private void handleChosenPhotos(Intent data) {
        // After filtering, selectedPhotos holds only the photos that still need uploading.
        selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
        if (selectedPhotos != null && selectedPhotos.size() != 0) {
            if (binding.bganpl.getData().size() == 0) {
                //当前无图片，直接上传所选图片
                uploadIndex = 0;
                errorMessage = null;
                uploadCurrentPhoto();
            } else {
                //有图片的情况下做过滤，避免重复上传
                ArrayList<Integer> willRemovePhotos = new ArrayList<>();
                // Example: the grid shows [a,b,c] and the picker returns [a,c,d]. Then a and c are
                // dropped from selectedPhotos, and index 1 (b) is recorded for removal. This
                // leaves [d] to upload.
                for (int i = 0; i < binding.bganpl.getData().size(); i++) {
                    if (selectedPhotos.contains(binding.bganpl.getData().get(i))) {
                        selectedPhotos.remove(binding.bganpl.getData().get(i));
                    } else {
                        //有不包含的，先记录下标
                        willRemovePhotos.add(i);
                    }
                }
                //从后往前删除，避免下标错位
                for (int k = willRemovePhotos.size() - 1; k >= 0; k--) {
                    int i = willRemovePhotos.get(k);
                    binding.bganpl.removeItem(i);
                    uploadedImageUrls.remove(i);
                }
                if (selectedPhotos != null && selectedPhotos.size() != 0) {
                    uploadIndex = 0;
                    errorMessage = null;
                    uploadCurrentPhoto();
                }
            }

        } else {
            //从来没有选过，无需上传；或者全部删除了，也无需上传
            binding.bganpl.getData().clear();
            uploadedImageUrls.clear();
            binding.bganpl.setData(binding.bganpl.getData());
        }
    }

    private void uploadCurrentPhoto() {
        showLoadingDialog();
        Log.d("qtest", "uploadCount=" + uploadIndex);
        // Each call uploads a single file. The next call is made only from inside a callback, so
        // uploads run strictly one after another and uploadIndex is not changed by two requests at
        // once.
        ApiClient.getInstance().create(ApiService.class).uploadImage(ApiClient.toImagePart(CommonUtil.resolveFile(selectedPhotos.get(uploadIndex)))).enqueue(new UploadCallback<String>() {
            @Override
            public void onSuccess(BaseNetUploadImgResponse<String> baseResponse, String response) {
                // A photo is added to the grid only after its upload succeeds, paired with its
                // returned address, which keeps the two lists aligned.
                ArrayList<String> temp = new ArrayList<>();
                temp.add(selectedPhotos.get(uploadIndex));
                binding.bganpl.addMoreData(temp);
                uploadedImageUrls.add(response);
                if (uploadIndex < selectedPhotos.size() - 1) {
                    //尚未上传所有图片，继续上传
                    uploadIndex++;
                    Log.d("qtest", "22uploadCount=" + uploadIndex);
                    uploadCurrentPhoto();
                } else {
                    //全部上传完毕
                    hideLoadingDialog();
                    // This is the last file, but an earlier file in the same run may have failed;
                    // its message is shown here.
                    if (!TextUtils.isEmpty(errorMessage)) {
                        CommonUtil.showLongToast(errorMessage);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // The failed photo is skipped and never added to the grid. The run continues with
                // the next file, and only the most recent failure message is kept.
                errorMessage = msg;

                if (uploadIndex < selectedPhotos.size() - 1) {
                    //尚未上传所有图片，继续上传
                    uploadIndex++;
                    Log.d("qtest", "33uploadCount=" + uploadIndex);
                    uploadCurrentPhoto();
                } else {
                    //全部上传完毕
                    hideLoadingDialog();
                    CommonUtil.showLongToast(errorMessage);
                }
            }
        });
    }

}
