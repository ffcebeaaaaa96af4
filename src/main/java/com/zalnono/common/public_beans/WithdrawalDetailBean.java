/*
 * Holds a single withdrawal record as flat fields, each with a plain getter and setter and no
 * logic of its own. Unlike the info bean and the coupon and order beans it is not Serializable, so
 * it cannot go where Java serialization is required. amount is text while total_money is an int,
 * so the two cannot be compared without parsing.
 */
package com.zalnono.common.public_beans;

import androidx.annotation.Keep;

@Keep
public class WithdrawalDetailBean {

    public int id;
    /**
     * tx_no is text while id is an int; they are separate values, both stored as given.
     */
    public String tx_no;
    public int member_id;
    public String amount;
    /**
     * status, is_deleted and the other int fields hold codes not defined here, and they default to
     * 0 when never set.
     */
    public int status;
    public String alipay_account;
    public String alipay_name;
    /**
     * alipay_account, alipay_name and alipay_idcard are returned exactly as stored; any shortening
     * for display has to happen in the caller.
     */
    public String alipay_idcard;
    /**
     * audit_time, fail_time, pay_time, create_time and update_time are text in whatever format
     * they were set; nothing here parses or orders them.
     */
    public String audit_time;
    public String fail_time;
    public String pay_time;
    /**
     * audit_conclusion is free text returned as set.
     */
    public String audit_conclusion;
    /**
     * total_money is an int, so it cannot hold a fractional amount; a value such as 12.5 has to be
     * converted before it is set.
     */
    public int total_money;
    public String create_time;
    public String update_time;
    public int create_user;
    public int update_user;
    public int is_deleted;
    public int checker_id;

    public int getId() {
        return id;
    }

    public String getTx_no() {
        return tx_no;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public String getAlipay_name() {
        return alipay_name;
    }

    public String getAlipay_idcard() {
        return alipay_idcard;
    }

    public String getAudit_time() {
        return audit_time;
    }

    public String getFail_time() {
        return fail_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getAudit_conclusion() {
        return audit_conclusion;
    }

    public int getTotal_money() {
        return total_money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getCreate_user() {
        return create_user;
    }

    public int getUpdate_user() {
        return update_user;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public int getChecker_id() {
        return checker_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTx_no(String tx_no) {
        this.tx_no = tx_no;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public void setAlipay_idcard(String alipay_idcard) {
        this.alipay_idcard = alipay_idcard;
    }

    public void setAudit_time(String audit_time) {
        this.audit_time = audit_time;
    }

    public void setFail_time(String fail_time) {
        this.fail_time = fail_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setAudit_conclusion(String audit_conclusion) {
        this.audit_conclusion = audit_conclusion;
    }

    public void setTotal_money(int total_money) {
        this.total_money = total_money;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setCreate_user(int create_user) {
        this.create_user = create_user;
    }

    public void setUpdate_user(int update_user) {
        this.update_user = update_user;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setChecker_id(int checker_id) {
        this.checker_id = checker_id;
    }
}
