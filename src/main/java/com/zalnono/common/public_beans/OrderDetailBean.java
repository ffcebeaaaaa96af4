/*
 * Mirrors the answer to StoreApi.getOrderDetail for a single order: status, money and time fields,
 * one OrderExpress with courier and recipient data, and the product lines. Every time except
 * overTime and every amount is kept as the server's string. Each product line also has
 * refundStatus, which MyOrderBean's rows lack. Values arrive only through deserialisation, since
 * there are no setters.
 */
package com.zalnono.common.public_beans;

import java.util.List;

/** One order with its express and goods. */
public class OrderDetailBean {
    private String orderId;
    private String orderNo;
    private int status;
    private String payMoney;
    /**
     * The only numeric time field; the other times are strings and need parsing before any
     * arithmetic.
     */
    private long overTime;
    private int isDisplayLogistics;
    /**
     * payTime, updateTime, cancelTime and createTime are null when the answer omits them.
     */
    private String payTime;
    private String updateTime;
    private String cancelTime;
    private String createTime;
    /**
     * expressMoney and singleCoupon are unparsed strings, like payMoney.
     */
    private String expressMoney;
    private String singleCoupon;
    /**
     * Null when the answer has no express block, so guard it before reading courier fields.
     */
    private OrderExpress orderExpress;
    /**
     * Null if absent; check it before iterating.
     */
    private List<ProductListBean> productList;

    public String getOrderId() { return orderId; }
    public String getOrderNo() { return orderNo; }
    public int getStatus() { return status; }
    public String getPayMoney() { return payMoney; }
    public long getOverTime() { return overTime; }
    public int getIsDisplayLogistics() { return isDisplayLogistics; }
    public String getPayTime() { return payTime; }
    public String getUpdateTime() { return updateTime; }
    public String getCancelTime() { return cancelTime; }
    public String getCreateTime() { return createTime; }
    public String getExpressMoney() { return expressMoney; }
    public String getSingleCoupon() { return singleCoupon; }
    public OrderExpress getOrderExpress() { return orderExpress; }
    public List<ProductListBean> getProductList() { return productList; }

    /**
     * The courier part: tracking number and detail, the com value and the time, plus the
     * recipient's name, mobile and address as one string.
     */
    public static class OrderExpress {
        private String expressDetail;
        private String expressNo;
        private String com;
        private String expressTime;
        private String memberName;
        private String memberMobile;
        private String memberAddress;

        public String getExpressDetail() { return expressDetail; }
        public String getExpressNo() { return expressNo; }
        public String getCom() { return com; }
        public String getExpressTime() { return expressTime; }
        public String getMemberName() { return memberName; }
        public String getMemberMobile() { return memberMobile; }
        public String getMemberAddress() { return memberAddress; }
    }

    public static class ProductListBean {
        private int status;
        /**
         * Held apart from status, so a line has an order status and a refund status at once; it is
         * 0 when absent.
         */
        private int refundStatus;
        /**
         * Null when the answer omits it.
         */
        private String refundId;
        private String productId;
        private String skuProductId;
        /**
         * Quantity of the line; 0 if absent.
         */
        private int num;
        private String newSpec;
        private String productName;
        private String price;
        /**
         * Kept as a string next to price; neither is derived from the other here.
         */
        private String realPrice;
        private String thumb;

        public int getStatus() { return status; }
        public int getRefundStatus() { return refundStatus; }
        public String getRefundId() { return refundId; }
        public String getProductId() { return productId; }
        public String getSkuProductId() { return skuProductId; }
        public int getNum() { return num; }
        public String getNewSpec() { return newSpec; }
        public String getProductName() { return productName; }
        public String getPrice() { return price; }
        public String getRealPrice() { return realPrice; }
        public String getThumb() { return thumb; }
    }
}
