/*
 * Creates a new receiving address or edits one passed in the "addressBean" extra, and saves it to
 * the server. On an edit the form is filled from that bean and the title's right icon opens a
 * delete prompt. The region is chosen in a picker dialog. Its province/city/area tree is parsed
 * lazily from the address.json asset, and the chosen indices are stored on this activity. The
 * contact icon asks for READ_CONTACTS and opens the contacts picker, which fills the consignee and
 * a de-duplicated phone list. A successful save or delete posts an EventBus MessageEvent and
 * finishes, and a save also returns result 202 when the "activityForResult" extra was true.
 */
package com.zalnono.mystore.activitys.transactions;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.MessageEvent;
import com.zalnono.common.public_beans.ProvincesBean;
import com.zalnono.common.public_beans.ReceivingAddressBean;
import com.zalnono.mystore.R;
import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.databinding.ActivityCreateReceivingAddressBinding;
import com.zalnono.mystore.databinding.IncludeCommonTitleBinding;
import com.zalnono.mystore.windows.SelectReceivingAddressDialogFragment;

import app.base.common.io.AssetUtil;
import app.common.util.CommonUtil;
import app.core.common.util.GsonUtil;
import app.dialog.PromptDialog;
import app.base.store.net.NetClient;
import app.base.store.net.api.ApiService;
import app.base.store.net.callback.NetCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class CreateReceivingAddressActivity extends BaseActivity
		implements SelectReceivingAddressDialogFragment.OnAddressSelectListener {

	public ActivityCreateReceivingAddressBinding binding;

	/**
	 * Indices into provinceList and its nested children, where -1 means nothing was picked on this
	 * screen. While the province index stays -1 on an edit, the save keeps the region stored on
	 * receivingAddress.
	 */
	public int selectedProvinceIndex = -1, selectedCityIndex = -1, selectedAreaIndex = -1;

	/**
	 * Stays null until the picker is first opened, when loadAddressJson fills it from the asset.
	 */
	public List<ProvincesBean> provinceList;
	public SelectReceivingAddressDialogFragment addressDialog;
	public PromptDialog deleteDialog;
	/**
	 * When true, a successful save returns the saved bean with result code 202.
	 */
	public Boolean fromActivityForResult = false;
	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void initListener() {
		super.initListener();

		fromActivityForResult = getIntent().getBooleanExtra("activityForResult",false);
		binding.tvSave.setSelected(true);

		// The presence of the "addressBean" extra alone decides edit mode as opposed to create
		// mode.
		if (getIntent().getSerializableExtra("addressBean") != null) {
			titleBinding.tvTitleTitle.setText(getString(R.string.str_receiving_address_edit));
			receivingAddress = (ReceivingAddressBean) getIntent().getSerializableExtra("addressBean");
			titleBinding.ivTitleRight.setVisibility(View.VISIBLE);
			titleBinding.ivTitleRight.setImageResource(R.mipmap.ic_title_del);
			binding.etConsignee.setText(receivingAddress.getContact());
			binding.etPhone.setText(receivingAddress.getPhone());
			// The three names are joined with no separator, and a missing part adds "". For
			// example, province "A", city "B" and an empty area give "AB", the same format
			// onAddressSelected builds.
			binding.tvLocationValue.setText(
					(TextUtils.isEmpty(receivingAddress.getProvinceName()) ? "" : receivingAddress.getProvinceName())
							+ (TextUtils.isEmpty(receivingAddress.getCityName()) ? "" : receivingAddress.getCityName())
							+ (TextUtils.isEmpty(receivingAddress.getArea()) ? "" : receivingAddress.getArea()));
			binding.etAddressDetail.setText(receivingAddress.getStreet());
			// Only an isDefault value of 1 turns the switch on.
			binding.switchDefault.setChecked(receivingAddress.getIsDefault() == 1);
		} else {
			titleBinding.tvTitleTitle.setText(getString(R.string.str_receiving_address_creat));
		}

		titleBinding.ivTitleBack.setOnClickListener(this);
		titleBinding.ivTitleRight.setOnClickListener(this);
		binding.tvLocationValue.setOnClickListener(this);
		binding.tvSave.setOnClickListener(this);
		binding.ivContacts.setOnClickListener(this);
	}

	@Override
	public void initView() {
		binding = ActivityCreateReceivingAddressBinding.inflate(getLayoutInflater());
		// The title views are bound from the same root, so the included title layout lives inside
		// this activity's layout.
		titleBinding = IncludeCommonTitleBinding.bind(binding.getRoot());
		setContentView(binding.getRoot());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		// Only handles the contact pick started with request code 101, and only when it returned
		// data.
		if (requestCode == 101 && data != null) {
			ContentResolver reContentResolver = getContentResolver();
			Cursor cursor = reContentResolver.query(data.getData(), null, null, null, null);
			if (cursor != null) {
				// The picked contact URI addresses one contact, whose display name and _ID are
				// read from that first row.
				cursor.moveToFirst();
				String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				binding.etConsignee.setText(TextUtils.isEmpty(name) ? null : name);
				String Id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

				//过滤条件，联系人id相等
				String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + Id;

				Cursor phoneCursor = reContentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						null, selection, null, null);
				if (phoneCursor != null) {
					String phones = "";
					// Each phone row is appended after a comma, so two numbers "a" and "b" give
					// ",a,b".
					while (phoneCursor.moveToNext()) {
						phones = phones + "," +
								phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					}
					try {
						// substring(1) drops the leading comma, and removing spaces makes "138
						// 0000" and "1380000" the same entry. With no phone rows, phones is "",
						// substring(1) throws, and the catch clears the phone field.
						phones = phones.substring(1).replace(" ", "");
						if (phones.contains(",")) {
							//多个号码时去重
							List<String> list = Arrays.asList(phones.split(","));
							// Map keys remove duplicates, but their order follows hashing rather
							// than the contact's order.
							HashMap<String, Boolean> map = new HashMap<>();
							for (String p : list) {
								map.put(p, true);
							}
							final int count = map.keySet().size();
							String[] result = new String[count];
							map.keySet().toArray(result);
							String finalPhones = "";
							for (int i = 0; i < count; i++) {
								// Each number is prefixed with a comma, and substring(1) removes
								// the first one, so the keys "a" and "b" become "a,b".
								finalPhones = finalPhones.concat(",").concat(result[i]);
							}
							binding.etPhone.setText(finalPhones.substring(1));
							map.clear();
						} else {
							binding.etPhone.setText(phones);
						}
					} catch (Exception e) {
						binding.etPhone.setText(null);
					}
					phoneCursor.close();
				} else {
					binding.etPhone.setText(null);
				}
				cursor.close();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.tv_location_v) {
			showAddressPicker();
		} else if (v.getId() == R.id.iv_title_right) {
			showDeleteDialog();
		} else if (v.getId() == R.id.tv_save) {
			submitAddress();
		}else if (v.getId() == R.id.iv_contacts) {
			//授权检测
			EasyPermissions.requestPermissions(this, null, 0, new String[]{Manifest.permission.READ_CONTACTS});
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both dialogs are dismissed and dropped so they do not outlive the activity. The address
		// dialog is dismissed only while still added; otherwise its fragment manager closed it.
		if (addressDialog != null && addressDialog.isAdded()) {
			addressDialog.dismiss();
		}
		addressDialog = null;
		if (deleteDialog != null) {
			deleteDialog.dismiss();
		}
		deleteDialog = null;
	}

	@Override
	public void onAddressSelected(
			int provinceIndex, int cityIndex, int areaIndex) {
		// The indices are stored before the label is built, so submitAddress and the next picker
		// opening use them even if the label ends up empty.
		this.selectedProvinceIndex = provinceIndex;
		this.selectedCityIndex = cityIndex;
		this.selectedAreaIndex = areaIndex;
		String result = "";
		// A city name is added only under a chosen province, and an area name only under a chosen
		// city.
		if (provinceIndex != -1) {
			result = result + provinceList.get(provinceIndex).getName();
			if (cityIndex != -1) {
				result = result + provinceList.get(provinceIndex).getChildren().get(cityIndex).getName();
				if (areaIndex != -1) {
					result = result + provinceList.get(provinceIndex).getChildren().get(cityIndex).getChildren().get(areaIndex).getName();
				}
			}
		}
		// An empty result sets null text, so the view shows its hint again.
		binding.tvLocationValue.setText(TextUtils.isEmpty(result) ? null : result);
	}

	private void submitAddress() {
		// The fields are checked in this order. The first empty one shows its own hint as a toast
		// and stops the save.
		if (TextUtils.isEmpty(binding.etConsignee.getText().toString())) {
			CommonUtil.showLongToast(binding.etConsignee.getHint().toString());
			return;
		}
		if (TextUtils.isEmpty(binding.etPhone.getText().toString())) {
			CommonUtil.showLongToast(binding.etPhone.getHint().toString());
			return;
		}
		if (TextUtils.isEmpty(binding.tvLocationValue.getText().toString())) {
			CommonUtil.showLongToast(binding.tvLocationValue.getHint().toString());
			return;
		}
		if (TextUtils.isEmpty(binding.etAddressDetail.getText().toString())) {
			CommonUtil.showLongToast(binding.etAddressDetail.getHint().toString());
			return;
		}
		Map<String, Object> params = new HashMap<>();
		params.put("contact", binding.etConsignee.getText().toString());
		params.put("phone", binding.etPhone.getText().toString());


		// On an edit with no new region picked, the ids and names are copied from the loaded bean.
		// Otherwise they come from the picker indices, with "" for any level not picked.
		if (receivingAddress != null && selectedProvinceIndex == -1) {
			params.put("provinceId", receivingAddress.getProvinceId());
			params.put("provinceName", receivingAddress.getProvinceName());
			params.put("cityId", receivingAddress.getCityId());
			params.put("cityName", receivingAddress.getCityName());
			params.put("areaId", receivingAddress.getAreaId());
			params.put("area", receivingAddress.getArea());
		} else {
			if (selectedProvinceIndex == -1) {
				params.put("provinceId", "");
				params.put("provinceName", "");
			} else {
				params.put("provinceId", provinceList.get(selectedProvinceIndex).getCode());
				params.put("provinceName", provinceList.get(selectedProvinceIndex).getName());
			}

			if (selectedCityIndex == -1) {
				params.put("cityId", "");
				params.put("cityName", "");
			} else {
				// This relies on the picker callback setting all three indices together, so a city
				// index is never set without a province index.
				params.put("cityId", provinceList.get(selectedProvinceIndex).getChildren().get(selectedCityIndex).getCode());
				params.put("cityName", provinceList.get(selectedProvinceIndex).getChildren().get(selectedCityIndex).getName());
			}

			if (selectedAreaIndex == -1) {
				params.put("areaId", "");
				params.put("area", "");
			} else {
				params.put("areaId", provinceList.get(selectedProvinceIndex).getChildren().get(selectedCityIndex).getChildren().get(selectedAreaIndex).getCode());
				params.put("area", provinceList.get(selectedProvinceIndex).getChildren().get(selectedCityIndex).getChildren().get(selectedAreaIndex).getName());
			}
		}

		params.put("street", binding.etAddressDetail.getText().toString());
		// Sent as 1 or 0, mirroring how initListener reads isDefault.
		params.put("isDefault", binding.switchDefault.isChecked() ? 1 : 0);
		// Only an edited address sends addressId.
		if (receivingAddress != null) {
			params.put("addressId", receivingAddress.getId());
		}
		// Both callbacks hide the loading dialog again.
		showLoadingDialog();
		NetClient.getRetrofit().create(ApiService.class)
				.saveAddress(NetClient.toRequestBody(params)).enqueue(new NetCallback<ReceivingAddressBean>() {
			@Override
			public void onSuccess(BaseNetResponse<ReceivingAddressBean> baseNetResponse, ReceivingAddressBean bean) {
				hideLoadingDialog();
				if(fromActivityForResult){
					// The starting intent is reused as the result, now carrying the saved bean
					// under "addressBean".
					Intent intent = getIntent();
					intent.putExtra("addressBean",bean);
					setResult(202,intent);
				}
				// The event is posted before finish, with addressChanged set, so subscribers see
				// the change.
				MessageEvent messageEvent = new MessageEvent();
				messageEvent.setAddressChanged(true);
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


	private void loadAddressJson() {
		// After parsing, the method calls showAddressPicker again, which now finds a filled list
		// and opens the dialog.
		String json = AssetUtil.readAssetFile("address.json", this);
		provinceList = GsonUtil.getInstance().getGson().fromJson(json, new TypeToken<List<ProvincesBean>>() {
		}.getType());
		showAddressPicker();
	}

	private void showDeleteDialog() {
		// The dialog is created once and reused. A successful delete and onDestroy both drop it.
		if (deleteDialog == null) {
			deleteDialog = new PromptDialog(this) {
				@Override
				public void onLeftClick() {

				}

				@Override
				public void onRightClick() {
					confirmDelete();
				}
			};
		}
		deleteDialog.show();
		// The title is set after show on each opening.
		deleteDialog.setTitleAndContent(getString(R.string.str_prompt_del_address), null);
	}

	private void confirmDelete() {
		showLoadingDialog();
		// Uses the id of receivingAddress, so this needs the bean that was set from the intent
		// extra.
		NetClient.getRetrofit().create(ApiService.class).deleteAddress(receivingAddress.getId())
				.enqueue(new NetCallback<Object>() {
					@Override
					public void onSuccess(BaseNetResponse<Object> baseNetResponse, Object o) {
						// Only a successful delete dismisses and drops the cached dialog, before
						// finishing.
						if (deleteDialog != null) {
							deleteDialog.dismiss();
						}
						deleteDialog = null;
						hideLoadingDialog();
						CommonUtil.showLongToast(baseNetResponse.getMessage());
						MessageEvent messageEvent = new MessageEvent();
						// Subscribers are notified through a MessageEvent with its pay-success
						// flag set.
						messageEvent.setPaySuccess(true);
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

	@pub.devrel.easypermissions.AfterPermissionGranted(0)
	private void checkContactsPermission(){
		// The picked contact comes back to onActivityResult under request code 101.
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(intent, 101);
	}

	/**
	 * 获取省市区信息。
	 *
	 */
	private void showAddressPicker() {
		// With no parsed list yet, loading the asset takes over and reopens the picker itself.
		if (provinceList == null || provinceList.size() == 0) {
			loadAddressJson();
			return;
		}
		// A new dialog is built on each opening, and addressDialog now points to it.
		addressDialog = new SelectReceivingAddressDialogFragment(provinceList, this);
		// With no pick made on this screen, the initial selection comes from the edited bean's ids
		// and names, or false and nulls when creating. Otherwise it comes from the stored indices,
		// with null for a city or area not picked.
		if (selectedProvinceIndex == -1) {
			addressDialog.setInitialSelection(receivingAddress != null,
					receivingAddress == null ? null : receivingAddress.getProvinceId(),
					receivingAddress == null ? null : receivingAddress.getCityId(),
					receivingAddress == null ? null : receivingAddress.getAreaId(),
					receivingAddress == null ? null : receivingAddress.getProvinceName(),
					receivingAddress == null ? null : receivingAddress.getCityName(),
					receivingAddress == null ? null : receivingAddress.getArea());
		} else {
			addressDialog.setInitialSelection(true, provinceList.get(selectedProvinceIndex).getCode(),
					selectedCityIndex == -1 ? null : provinceList.get(selectedProvinceIndex).getChildren().get(selectedCityIndex).getCode(),
					selectedAreaIndex == -1 ? null : provinceList.get(selectedProvinceIndex).getChildren().get(selectedCityIndex).getChildren().get(selectedAreaIndex).getCode(),
					provinceList.get(selectedProvinceIndex).getName(),
					selectedCityIndex == -1 ? null : provinceList.get(selectedProvinceIndex).getChildren().get(selectedCityIndex).getName(),
					selectedAreaIndex == -1 ? null : provinceList.get(selectedProvinceIndex).getChildren().get(selectedCityIndex).getChildren().get(selectedAreaIndex).getName()
			);
		}
		addressDialog.show(getSupportFragmentManager(), "dialog");
	}

	/**
	 * Set only from the "addressBean" extra, and null while creating a new address.
	 */
	public ReceivingAddressBean receivingAddress;
}
