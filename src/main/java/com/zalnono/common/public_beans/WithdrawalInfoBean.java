/*
 * Holds a member's withdrawal account and balance figures, and it is the only bean here whose
 * getters change the stored value. Setters keep the raw text, and four money getters
 * (commissionReceived, toBeSettled, totalMoney, withdrawable) turn it into display text on every
 * call. The fields therefore keep the raw value, and reading a public field directly skips the
 * formatting. Every other getter returns its field unchanged.
 */
package com.zalnono.common.public_beans;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class WithdrawalInfoBean implements Serializable {

    public int id;
    public String nickName;
    public String mobile;
    public String alipayAccount;
    public String alipayName;
    public String alipayIdcard;
    public String commissionReceived;
    public String totalMoney;
    public String toBeSettled;
    /**
     * isFrozenAccount, isDeleted and the other int fields default to 0 when never set; their codes
     * are not interpreted here.
     */
    public int isFrozenAccount;
    /**
     * commissionMultiple is returned as stored; nothing in this class applies it to the money
     * fields.
     */
    public int commissionMultiple;
    public int createUser;
    public String createTime;
    public int updateUser;
    public String updateTime;
    public int isDeleted;
    public String taoBaoAccount;
    public int memberId;
    public String withdrawable;

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getAlipayIdcard() {
        return alipayIdcard;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public int getCommissionMultiple() {
        return commissionMultiple;
    }

    // Money getters below show two decimals, "0" when empty, or the raw text if it is not a number.
    public String getCommissionReceived() {
        // TextUtils.isEmpty is true for both null and "", so both give "0", while the stored text
        // "0" parses and gives "0.00".
        if (TextUtils.isEmpty(commissionReceived)) {
            return "0";
        }
        try {
            // A float keeps only about seven significant digits, so "12345678.91" becomes
            // 12345679.0 and shows as "12345679.00"; a smaller value such as "3.456" shows as
            // "3.46" after rounding.
            float v = Float.parseFloat(commissionReceived);
            // String.format without a Locale uses the default locale, so the decimal separator
            // follows the device settings, giving for example "3,46" where a comma is used.
            return String.format("%.2f", v);
        }catch (Exception e){
            // Any parse failure, such as "abc", hands back the stored text unchanged instead of
            // throwing, so callers can receive non-numeric text.
            return commissionReceived;
        }
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCreateUser() {
        return createUser;
    }

    public int getId() {
        return id;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public int getIsFrozenAccount() {
        return isFrozenAccount;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Formats toBeSettled through the same empty check, float parse and fallback as
     * getCommissionReceived.
     */
    public String getToBeSettled() {
        if (TextUtils.isEmpty(toBeSettled)) {
            return "0";
        }
        try {
            float v = Float.parseFloat(toBeSettled);
            return String.format("%.2f", v);
        }catch (Exception e){
            return toBeSettled;
        }
    }

    /**
     * Formatted through the same steps, so the raw totalMoney stays in the field.
     */
    public String getTotalMoney() {
        if (TextUtils.isEmpty(totalMoney)) {
            return "0";
        }
        try {
            float v = Float.parseFloat(totalMoney);
            return String.format("%.2f", v);
        }catch (Exception e){
            return totalMoney;
        }
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUpdateUser() {
        return updateUser;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setAlipayIdcard(String alipayIdcard) {
        this.alipayIdcard = alipayIdcard;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public void setCommissionMultiple(int commissionMultiple) {
        this.commissionMultiple = commissionMultiple;
    }

    public void setCommissionReceived(String commissionReceived) {
        this.commissionReceived = commissionReceived;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsFrozenAccount(int isFrozenAccount) {
        this.isFrozenAccount = isFrozenAccount;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setToBeSettled(String toBeSettled) {
        this.toBeSettled = toBeSettled;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(int updateUser) {
        this.updateUser = updateUser;
    }

    public String getTaoBaoAccount() {
        return taoBaoAccount;
    }

    public void setTaoBaoAccount(String taoBaoAccount) {
        this.taoBaoAccount = taoBaoAccount;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    /**
     * Same steps as the other money getters, applied to withdrawable.
     */
    public String getWithdrawable() {

        if (TextUtils.isEmpty(withdrawable)) {
            return "0";
        }
        try {
            float v = Float.parseFloat(withdrawable);
            return String.format("%.2f", v);
        }catch (Exception e){
            return withdrawable;
        }
    }

    public void setWithdrawable(String withdrawable) {
        this.withdrawable = withdrawable;
    }
}
