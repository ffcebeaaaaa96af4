/*
 * Bridges an address screen and LocationViewModel. Refresh, delete and set-default calls are
 * forwarded to the view model, and observers registered at construction turn its LiveData results
 * into AddressView calls. Delete and set-default show a loading indicator, which their result
 * handlers hide.
 */
package app.address

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.common2.ToastUtils
import com.zalnono.location.LocationViewModel
import com.zalnono.location.entity.BaseResp

/**
 * 说明：地址的present
 */
class AddressPresenter(mContext: Context, mView: AddressView) {
    var context = mContext
    var view = mView

    /**
     * The view model is scoped to the activity, so other code using the same activity gets this
     * instance. The context must be a FragmentActivity or the cast throws ClassCastException.
     */
    private val viewModel by lazy {
        ViewModelProvider(context as FragmentActivity).get(LocationViewModel::class.java)
    }

    init {
        // This first touches the lazy viewModel, so it is created at construction, not on the
        // first request.
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.addressList.observe(context as FragmentActivity) {
            onAddressesLoaded(it)
        }
        viewModel.deleteResult.observe(context as FragmentActivity) {
            onDeleteResult(it)
        }
        viewModel.settingDefaultResult.observe(context as FragmentActivity) {
            onSetDefaultResult(it)
        }
    }

    fun refresh() {
        viewModel.loadAddressList()
    }

    fun setDefaultAddress(addressId: String) {
        view.showLoading("设置中")
        viewModel.setDefaultAddress(addressId)
    }

    fun deleteAddress(addressId: String) {
        view.showLoading("删除中")
        viewModel.deleteAddress(addressId)
    }

    private fun onAddressesLoaded(list: List<AddressBean>?) {
        // A null list is shown as an empty one, so the view never receives null.
        view.showAddresses(list ?: arrayListOf())
    }

    private fun onDeleteResult(resp: BaseResp) {
        view.hideLoading()
        // A failure is toasted, but the view is told the outcome either way.
        if (!resp.isSuccess) {
            ToastUtils.showToast(resp.errorMsg)
        }
        view.onDeleteFinished(resp.isSuccess)
    }

    private fun onSetDefaultResult(resp: BaseResp) {
        view.hideLoading()
        if (!resp.isSuccess) {
            ToastUtils.showToast(resp.errorMsg)
        }
        view.onSetDefaultFinished(resp.isSuccess)
    }
}
