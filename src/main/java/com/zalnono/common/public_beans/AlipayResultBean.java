/*
 * Carries the outcome of an Alipay app payment. It holds an order id, a success flag, a failure
 * text and a pay type, alongside fields whose names follow Alipay's app-pay response: the nested
 * trade response, sign and sign_type. All values are plain storage with no checks, so nothing here
 * verifies sign against the response or ties isSuccess to the response code. Both classes are
 * Serializable and kept by @Keep.
 */
package com.zalnono.common.public_beans;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AlipayResultBean implements Serializable {

    public String orderId;
    /**
     * The field is named isSuccess, but its accessors are isSuccess() and setSuccess(), so
     * JavaBeans tooling sees the property as success.
     */
    public boolean isSuccess;
    public String failStr;//支付失败描述
    /**
     * Null until set; read it through getAlipay_trade_app_pay_response and check for null before
     * use.
     */
    public AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;
    public String sign;
    public String sign_type;
	public String payType;//支付方式

    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public String getFailStr() {
        return failStr;
    }

    public String getOrderId() {
        return orderId;
    }
	
    public String getPayType() {
        return payType;
    }

    public String getSign() {
        return sign;
    }

    public String getSign_type() {
        return sign_type;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setAlipay_trade_app_pay_response(AlipayTradeAppPayResponseBean alipay_trade_app_pay_response) {
        this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
    }

    public void setFailStr(String failStr) {
        this.failStr = failStr;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
	
    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    /**
     * Writes the isSuccess field; the parameter has a different name, so no this. prefix is
     * needed.
     */
    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    /**
     * Static nested class for the trade response; every field is a String, including total_amount,
     * so no amount is parsed or rounded here.
     */
    @Keep
    public static class AlipayTradeAppPayResponseBean implements Serializable {
        public String code;
        public String msg;
        public String app_id;
        public String charset;
        /**
         * out_trade_no and trade_no are separate Strings; nothing here relates either one to the
         * outer orderId.
         */
        public String out_trade_no;
        public String trade_no;
        public String total_amount;
        public String seller_id;
        public String timestamp;

        public String getApp_id() {
            return app_id;
        }

        public String getCharset() {
            return charset;
        }

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setCharset(String charset) {
            this.charset = charset;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }
    }
}
