/*
 * Starts the app's screens with explicit intents. Each method copies its arguments into extras
 * under fixed string keys, and the target activity must read them back with the same keys. It then
 * starts the screen either plainly or, when isForResult is true, for a result, so that the reply
 * reaches the caller's onActivityResult. Most methods take the request code from the caller, a few
 * hard-code it, and in the plain case the code is ignored.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;

import common.bean.ItemBean;
import app.model.PageInfo;
import com.zalnono.common.public_beans.AlipayResultBean;
import com.zalnono.common.public_beans.IntentFillOrderParmsBean;
import com.zalnono.common.public_beans.InvoiceBean;
import com.zalnono.common.public_beans.ReceivingAddressBean;
import com.zalnono.common.public_beans.UseCouponBean;
import com.zalnono.mystore.activitys.CommonWebActivity;
import com.zalnono.mystore.activitys.aftersale.AfterSaleActivity;
import com.zalnono.mystore.activitys.aftersale.AfterSaleDetailActivity;
import com.zalnono.mystore.activitys.aftersale.ApplyAfterSaleActivity;
import com.zalnono.mystore.activitys.commissions.AfterSaleCommissionOrderActivity;
import com.zalnono.mystore.activitys.commissions.ApplyWithdrawalAcitivity;
import com.zalnono.mystore.activitys.commissions.BindAlipayActivity;
import com.zalnono.mystore.activitys.commissions.CommissionFlowActivity;
import com.zalnono.mystore.activitys.commissions.CommissionOrderActivity;
import com.zalnono.mystore.activitys.commissions.MyCommissionActivity;
import com.zalnono.mystore.activitys.commissions.TaoBaoGuideOrderActivity;
import com.zalnono.mystore.activitys.commissions.WithdrawalDetailActivity;
import com.zalnono.mystore.activitys.commissions.WithdrawalRecordActivity;
import com.zalnono.mystore.activitys.commissions.WithdrawalSuccessActivity;
import com.zalnono.mystore.activitys.coupons.MyCouponsActivity;
import com.zalnono.mystore.activitys.coupons.UseCouponActivity;
import com.zalnono.mystore.activitys.orders.LogisticsInfosActivity;
import com.zalnono.mystore.activitys.orders.ModifyExpressOrderNoActivity;
import com.zalnono.mystore.activitys.orders.OrderActivity;
import com.zalnono.mystore.activitys.orders.OrderDetailActivity;
import com.zalnono.mystore.activitys.pays.CashierActivity;
import com.zalnono.mystore.activitys.pays.PayResultActivity;
import com.zalnono.mystore.activitys.transactions.CreateReceivingAddressActivity;
import com.zalnono.mystore.activitys.transactions.FillOrderActivity;
import com.zalnono.mystore.activitys.transactions.InvoiceFillActivity;
import com.zalnono.mystore.activitys.transactions.ReceivingAddressActivity;

public class ActivityNavigator {

    /**
     * isWithdrawal and webUrl travel as a boolean extra and a string extra. When isForResult is
     * false, requestCode is unused, so any value such as 0 may be passed.
     */
    public static void openCommonWeb(Activity context, boolean isForResult, int requestCode, boolean isWithdrawal, String webUrl) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("isWithdrawal", isWithdrawal);
        intent.putExtra("webUrl", webUrl);
        if (isForResult)
            context.startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);
    }

    /**
     * The target reads the record id from the refundId string extra.
     */
    public static void openAfterSaleDetail(Activity context, boolean isForResult, int requestCode, String refundId) {
        Intent intent = new Intent(context, AfterSaleDetailActivity.class);
        intent.putExtra("refundId", refundId);
        if (isForResult)
            context.startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);
    }

    /**
     * Uses the same alipayBean key as openPayResult but stores a PageInfo there instead of an
     * AlipayResultBean, so the type under that key depends on which method opened the screen. This
     * variant never asks for a result.
     */
    public static void openPayResultFromBean(Activity context, PageInfo bean) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("alipayBean", bean);
        context.startActivity(intent);
    }

    /**
     * The bean must be Serializable or Parcelable for putExtra to accept it. When a result is
     * requested, the reply comes back under the caller's requestCode.
     */
    public static void openPayResult(Activity context, boolean isForResult, int requestCode, AlipayResultBean alipayResultBean) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("alipayBean", alipayResultBean);
        if (isForResult)
            context.startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);
    }

    /**
     * The request code is fixed at 100 rather than passed in, so the caller's onActivityResult
     * must match on 100. expressCompanyId is an int extra, so the reader supplies an int default
     * for when it is absent.
     */
    public static void openModifyExpressOrderNo(Activity context, boolean isForResult, String expressOrderNo, String expressCompany, String refundId, int expressCompanyId) {
        Intent intent = new Intent(context, ModifyExpressOrderNoActivity.class);
        intent.putExtra("expressOrderNo", expressOrderNo);
        intent.putExtra("expressCompany", expressCompany);
        intent.putExtra("expressCompanyId", expressCompanyId);
        intent.putExtra("refundId", refundId);
        if (isForResult)
            context.startActivityForResult(intent, 100);
        else
            context.startActivity(intent);
    }

    /**
     * Uses the fixed request code 103, which differs from the 100, 102 and 104 used by the other
     * fixed-code methods, so a single caller can tell these replies apart.
     */
    public static void openInvoiceFill(Activity context, boolean isForResult, InvoiceBean invoiceBean) {
        Intent intent = new Intent(context, InvoiceFillActivity.class);
        intent.putExtra("invoiceBean", invoiceBean);
        if (isForResult)
            context.startActivityForResult(intent, 103);
        else
            context.startActivity(intent);
    }

    /**
     * Uses the fixed request code 104. totalMoney is passed as a String, for example "99.00", and
     * is stored unchanged rather than as a number.
     */
    public static void openUseCoupon(Activity context, boolean isForResult, String productId, String totalMoney, UseCouponBean.AvailCouponsBean availCouponBean) {
        Intent intent = new Intent(context, UseCouponActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("totalMoney", totalMoney);
        intent.putExtra("availCouponBean", availCouponBean);
        if (isForResult)
            context.startActivityForResult(intent, 104);
        else
            context.startActivity(intent);
    }

    /**
     * The whole address travels as one bean under the addressBean key, and the caller chooses the
     * request code.
     */
    public static void openCreateReceivingAddress(Activity context, boolean isForResult, int requestCode, ReceivingAddressBean addressBean) {
        Intent intent = new Intent(context, CreateReceivingAddressActivity.class);
        intent.putExtra("addressBean", addressBean);
        if (isForResult)
            context.startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);
    }

    /**
     * Uses the fixed request code 102. The flag is stored under the key selectAddress, not
     * isSelectAddress, so the reader must use the shorter key.
     */
    public static void openReceivingAddresses(Activity context, boolean isForResult, boolean isSelectAddress) {
        Intent intent = new Intent(context, ReceivingAddressActivity.class);
        intent.putExtra("selectAddress", isSelectAddress);
        if (isForResult)
            context.startActivityForResult(intent, 102);
        else
            context.startActivity(intent);
    }

    /**
     * orderId is the only extra; openOrderDetail and openLogistics use the same key.
     */
    public static void openCashier(Activity context, boolean isForResult, int requestCode, String orderId) {
        Intent intent = new Intent(context, CashierActivity.class);
        intent.putExtra("orderId", orderId);
        if (isForResult)
            context.startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);
    }

    /**
     * commissionMoney and alipayAccount use the same keys and types as openApplyWithdrawal, so
     * both screens read them the same way.
     */
    public static void openWithdrawalSuccess(Activity context, boolean isForResult, int requestCode, String commissionMoney, String alipayAccount) {
        Intent intent = new Intent(context, WithdrawalSuccessActivity.class);
        intent.putExtra("commissionMoney", commissionMoney);
        intent.putExtra("alipayAccount", alipayAccount);
        if (isForResult)
            context.startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);
    }

    /**
     * The whole parameter set travels as one bean under fillOrderParms, so adding a field to the
     * bean needs no new extra key.
     */
    public static void openFillOrder(Activity context, boolean isForResult, int requestCode, IntentFillOrderParmsBean parmsBean) {
        Intent intent = new Intent(context, FillOrderActivity.class);
        intent.putExtra("fillOrderParms", parmsBean);
        if (isForResult)
            context.startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);
    }

    /**
     * Carries no extras, the same as the other openers that take only isForResult and requestCode;
     * the target gets only its class and, for a result, the request code.
     */
    public static void openAfterSaleCommissionOrders(Activity context, boolean isForResult, int requestCode) {
        Intent intent = new Intent(context, AfterSaleCommissionOrderActivity.class);
        if (isForResult)
            context.startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);
    }

    public static void openBindAlipay(Activity context, boolean isForResult, int requestCode) {
        Intent intent = new Intent(context, BindAlipayActivity.class);
        if (isForResult)
            context.startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);
    }

    public static void openWithdrawalDetail(Activity context, boolean isForResult, int requestCode, String recordId) {
        Intent intent = new Intent(context, WithdrawalDetailActivity.class);
        intent.putExtra("recordId", recordId);
        if (isForResult)
            context.startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);

    }

    /**
     * The ItemBean is stored under afterSaleIntentBean, a key that differs from the parameter
     * name, so the reader must use that exact string.
     */
    public static void openApplyAfterSale(Activity context, boolean isForResult, int requestCode, ItemBean bean) {
        Intent intent = new Intent(context, ApplyAfterSaleActivity.class);
        intent.putExtra("afterSaleIntentBean", bean);
        if (isForResult)
            context.startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);

    }

    public static void openWithdrawalRecords(Activity context, boolean isForResult, int requestCode) {
        Intent intent = new Intent(context, WithdrawalRecordActivity.class);
        if (isForResult)
            context.startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);
    }

    public static void openTaoBaoGuideOrders(Activity context, boolean isForResult, int requestCode) {
        Intent intent = new Intent(context, TaoBaoGuideOrderActivity.class);
        if (isForResult)
            context.startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);
    }

    public static void openOrders(Activity context, boolean isForResult, int requestCode) {
        Intent intent = new Intent(context, OrderActivity.class);
        if (isForResult)
            context.startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);
    }

    /**
     * Like the other openers without extras, passing isForResult false drops the requestCode
     * entirely.
     */
    public static void openMyCoupons(Activity context, boolean isForResult, int requestCode) {
        Intent intent = new Intent(context, MyCouponsActivity.class);
        if (isForResult)
            context.startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);
    }

    public static void openMyCommission(Activity context, boolean isForResult, int requestCode) {
        Intent intent = new Intent(context, MyCommissionActivity.class);
        if (isForResult)
            context.startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);
    }

    public static void openCommissionOrders(Activity context, boolean isForResult, int requestCode) {
        Intent intent = new Intent(context, CommissionOrderActivity.class);
        if (isForResult)
            context.startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);
    }

    public static void openCommissionFlow(Activity context, boolean isForResult, int requestCode) {
        Intent intent = new Intent(context, CommissionFlowActivity.class);
        if (isForResult)
            context.startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);
    }

    /**
     * commissionMoney stays a string, so the amount reaches the target exactly as the caller
     * formatted it.
     */
    public static void openApplyWithdrawal(Activity context, boolean isForResult, int requestCode, String commissionMoney, String alipayAccount) {
        Intent intent = new Intent(context, ApplyWithdrawalAcitivity.class);
        intent.putExtra("commissionMoney", commissionMoney);
        intent.putExtra("alipayAccount", alipayAccount);
        if (isForResult)
            context.startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);
    }

    /**
     * orderId uses the same key as in openCashier, so both targets read the order in the same way.
     */
    public static void openOrderDetail(Activity context, boolean isForResult, int requestCode, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        if (isForResult)
            context.startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);
    }

    /**
     * Both ids are stored, so a caller that has only one can pass null for the other, and the
     * target reads that one back as null.
     */
    public static void openLogistics(Activity context, boolean isForResult, int requestCode, String orderId, String refundId) {
        Intent intent = new Intent(context, LogisticsInfosActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("refundId", refundId);
        if (isForResult)
            context.startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);
    }

    /**
     * Opens the after-sale list itself rather than the detail screen of openAfterSaleDetail, and
     * passes no refundId.
     */
    public static void openAfterSale(Activity context, boolean isForResult, int requestCode) {
        Intent intent = new Intent(context, AfterSaleActivity.class);
        if (isForResult)
            context.startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);
    }
}
