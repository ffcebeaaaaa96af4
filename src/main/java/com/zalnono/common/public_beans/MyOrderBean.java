/*
 * Mirrors one page of the order list answer from ApiService.getOrderList: paging numbers plus a
 * list of orders, each with its products. There are no setters or constructors, so values come
 * only from deserialising the response, and any field the answer omits keeps its default (0 or
 * null).
 */
package com.zalnono.common.public_beans;

import java.util.List;

/** One page of the member's orders. */
public class MyOrderBean {
    private int page;
    /**
     * With page, tells whether more pages follow: page 2 of total_pages 3 leaves one more.
     */
    private int total_pages;
    /**
     * Stays null if the answer has no list, so check it before iterating.
     */
    private List<DataBean> data;

    public int getPage() { return page; }
    public int getTotal_pages() { return total_pages; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String orderId;
        private String orderNo;
        private int status;
        /**
         * Money is kept as the text the server sent; parse it before doing arithmetic.
         */
        private String payMoney;
        /**
         * An int flag whose values are not defined in this class; it is 0 when absent.
         */
        private int isDisplayLogistics;
        private List<ProductListBean> productList;

        public String getOrderId() { return orderId; }
        public String getOrderNo() { return orderNo; }
        public int getStatus() { return status; }
        public String getPayMoney() { return payMoney; }
        public int getIsDisplayLogistics() { return isDisplayLogistics; }
        public List<ProductListBean> getProductList() { return productList; }

        /**
         * One product line of an order; its status and refundId belong to the line, not to the
         * whole order.
         */
        public static class ProductListBean {
            private int status;
            private String refundId;
            private String productId;
            private String skuProductId;
            /**
             * Quantity of this line; 0 when the answer omits it.
             */
            private int num;
            private String newSpec;
            private String productName;
            private String price;
            /**
             * price and realPrice are separate strings, both kept unparsed.
             */
            private String realPrice;
            private String thumb;

            public int getStatus() { return status; }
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
}
