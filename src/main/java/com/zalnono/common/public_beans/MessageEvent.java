/*
 * A single mutable event object that carries boolean flags for login, payment, order, cart,
 * coupon, address and refund changes, plus an optional PayResultBean. The flags are independent:
 * setting one clears no other, so one event can report several changes at once. Each flag stays
 * false until set.
 */
package com.zalnono.common.public_beans;

import androidx.annotation.Keep;

import java.io.Serializable;

public class MessageEvent implements Serializable {
    public boolean loginChanged;
    public boolean paySuccess;
    /**
     * paySuccess and payFailed can both be true, since nothing here makes them exclusive, so a
     * reader's check order decides the outcome.
     */
    public boolean payFailed;
    public boolean orderRefreshed;
    public boolean cartUpdated;
    /**
     * Null unless setPayResult was called, so check it before reading status or failStr.
     */
    public PayResultBean payResult;
    public boolean couponChanged;
    public boolean addressChanged;
    public boolean refundChanged;

    public PayResultBean getPayResult() {
        return payResult;
    }

    public void setPayFailed(boolean payFailed) {
        this.payFailed = payFailed;
    }

    public boolean isPayFailed() {
        return payFailed;
    }

    public void setLoginChanged(boolean loginChanged) {
        this.loginChanged = loginChanged;
    }

    public void setPaySuccess(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }

    public boolean isPaySuccess() {
        return paySuccess;
    }

    public boolean isOrderRefreshed() {
        return orderRefreshed;
    }

    public void setCartUpdated(boolean cartUpdated) {
        this.cartUpdated = cartUpdated;
    }

    public boolean isCartUpdated() {
        return cartUpdated;
    }

    public void setPayResult(PayResultBean payResult) {
        this.payResult = payResult;
    }

    public boolean isRefundChanged() {
        return refundChanged;
    }

    public void setCouponChanged(boolean couponChanged) {
        this.couponChanged = couponChanged;
    }

    public boolean isCouponChanged() {
        return couponChanged;
    }

    public boolean isLoginChanged() {
        return loginChanged;
    }

    public void setOrderRefreshed(boolean orderRefreshed) {
        this.orderRefreshed = orderRefreshed;
    }

    public void setAddressChanged(boolean addressChanged) {
        this.addressChanged = addressChanged;
    }

    public boolean isAddressChanged() {
        return addressChanged;
    }

    public void setRefundChanged(boolean refundChanged) {
        this.refundChanged = refundChanged;
    }


    /**
     * Implements Serializable because MessageEvent holds it in a non-transient field. Without it,
     * serializing an event whose payResult is set would throw NotSerializableException. status
     * reads 0 and failStr is null until set.
     */
    @Keep
    public static class PayResultBean implements Serializable {
        public int status;
        public String failStr;

        public String getFailStr() {
            return failStr;
        }

        public int getStatus() {
            return status;
        }

        public void setFailStr(String failStr) {
            this.failStr = failStr;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

}
