/*
 * Mirrors one page of coupons from StoreApi.getCoupons. Unlike the order and address pages, it has
 * no total_pages field, only page and the list. Values come from deserialisation, and a missing
 * list stays null.
 */
package com.zalnono.common.public_beans;

import java.util.List;

/** One page of the member's coupons of one status. */
public class SDCouponsPageResp {
    private int page;
    private List<SDNewCouponsBean> data;

    public int getPage() { return page; }
    public List<SDNewCouponsBean> getData() { return data; }

    public static class SDNewCouponsBean {
        private String id;
        private int type;
        private int status;
        /**
         * discount is kept as the string sent and is not parsed.
         */
        private String discount;
        private String couponName;
        /**
         * Start and end times are strings as sent.
         */
        private String startTime;
        private String endTime;
        private String brandName;
        private String productId;

        public String getId() { return id; }
        public int getType() { return type; }
        /**
         * type is the only field with a setter, so it alone can be changed on a loaded coupon; the
         * rest stay as received.
         */
        public void setType(int type) { this.type = type; }
        public int getStatus() { return status; }
        public String getDiscount() { return discount; }
        public String getCouponName() { return couponName; }
        public String getStartTime() { return startTime; }
        public String getEndTime() { return endTime; }
        public String getBrandName() { return brandName; }
        public String getProductId() { return productId; }
    }
}
