/*
 * Holds one page of commission orders as plain mutable data. The outer object keeps the page
 * position and totals, data holds one DataBean per order, and each DataBean's products list holds
 * one ProductsBean per item. Every field is public, and each getter or setter reads or writes that
 * same field, so direct field access and accessor calls are interchangeable. The one exception is
 * getSkuName, which returns the stored name after passing it through
 * CommonUtil.normalizeSeparators. Nothing is checked or recomputed across the levels, so counts
 * and totals stay exactly as they were set.
 */
package com.zalnono.common.public_beans;

import androidx.annotation.Keep;

import app.common.util.CommonUtil;

import java.util.List;

@Keep
public class CommissionOrderBean {

    /**
     * The four paging ints default to 0 until set. Nothing here ties them together, so total_pages
     * is stored as given and is not derived from total_records and page_size.
     */
    public int page;
    public int page_size;
    public int total_pages;
    public int total_records;
    /**
     * Stays null until set, so callers that iterate the orders must handle null as well as an
     * empty list.
     */
    public List<DataBean> data;

    /**
     * Returns the same list object held in data, so adding to or removing from it changes this
     * bean's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public int getTotal_records() {
        return total_records;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    public void setTotal_records(int total_records) {
        this.total_records = total_records;
    }

    @Keep
    public static class DataBean {

        /**
         * Amounts use three storage types in this class: couponMoney, fee and totalRefundMoney are
         * float; totalOrderMoney and totalProductMoney are double; orderCommissionPrice and
         * realOrderMoney are String. Any sum or comparison across them needs a conversion first,
         * for example parsing realOrderMoney before comparing it with totalOrderMoney.
         */
        public float couponMoney;
        /**
         * createTime and payTime are kept as strings with no parsing, so their format is whatever
         * the setter or writer supplied.
         */
        public String createTime;
        public float fee;
        public String orderCommissionPrice;
        public int orderId;
        public String orderNo;
        public String payTime;
        public String realOrderMoney;
        /**
         * A bare int code with no meaning attached here. Like totalNum and totalRefundNum, it
         * reads 0 when it was never set.
         */
        public int status;
        public int totalNum;
        public double totalOrderMoney;
        public double totalProductMoney;
        public float totalRefundMoney;
        public int totalRefundNum;
        /**
         * Null until set. Each element describes one item of this order, with its own refund and
         * commission figures.
         */
        public List<ProductsBean> products;

        public float getCouponMoney() {
            return couponMoney;
        }

        public String getCreateTime() {
            return createTime;
        }

        public float getFee() {
            return fee;
        }

        public String getOrderCommissionPrice() {
            return orderCommissionPrice;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getRealOrderMoney() {
            return realOrderMoney;
        }

        public int getStatus() {
            return status;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public double getTotalOrderMoney() {
            return totalOrderMoney;
        }

        public double getTotalProductMoney() {
            return totalProductMoney;
        }

        public float getTotalRefundMoney() {
            return totalRefundMoney;
        }

        public int getTotalRefundNum() {
            return totalRefundNum;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setCouponMoney(float couponMoney) {
            this.couponMoney = couponMoney;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFee(float fee) {
            this.fee = fee;
        }

        public void setOrderCommissionPrice(String orderCommissionPrice) {
            this.orderCommissionPrice = orderCommissionPrice;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setRealOrderMoney(String realOrderMoney) {
            this.realOrderMoney = realOrderMoney;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setTotalOrderMoney(double totalOrderMoney) {
            this.totalOrderMoney = totalOrderMoney;
        }

        public void setTotalProductMoney(double totalProductMoney) {
            this.totalProductMoney = totalProductMoney;
        }

        public void setTotalRefundMoney(float totalRefundMoney) {
            this.totalRefundMoney = totalRefundMoney;
        }

        public void setTotalRefundNum(int totalRefundNum) {
            this.totalRefundNum = totalRefundNum;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        /**
         * One item inside an order. All of its accessors pass values straight through, except
         * getSkuName.
         */
        @Keep
        public static class ProductsBean {

            /**
             * commissionMultiple is an int and commissionPrice a float, and they are stored
             * independently, so no commission is computed from them in this class.
             */
            public int commissionMultiple;
            public float commissionPrice;
            /**
             * price is a String, while productMoney, realProductMoney and refundMoney are floats.
             * A float keeps about seven significant digits, so a value such as 0.1f is held as a
             * nearby binary fraction rather than exactly 0.1.
             */
            public String price;
            public float productMoney;
            public String productName;
            public String productSubtitle;
            public float realProductMoney;
            public float refundMoney;
            public int refundNum;
            public String skuName;
            public int skuNum;
            public String thumb;

            public int getCommissionMultiple() {
                return commissionMultiple;
            }

            public float getCommissionPrice() {
                return commissionPrice;
            }

            public String getPrice() {
                return price;
            }

            public float getProductMoney() {
                return productMoney;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductSubtitle() {
                return productSubtitle;
            }

            public float getRealProductMoney() {
                return realProductMoney;
            }

            public float getRefundMoney() {
                return refundMoney;
            }

            public int getRefundNum() {
                return refundNum;
            }

            /**
             * Unlike every other getter in this class, this one does not return the field as
             * stored. It hands skuName to CommonUtil.normalizeSeparators and returns that result,
             * so reading the public field directly can give a different string than calling this
             * getter.
             */
            public String getSkuName() {
                return CommonUtil.normalizeSeparators(skuName);
            }

            public int getSkuNum() {
                return skuNum;
            }

            public String getThumb() {
                return thumb;
            }

            public void setCommissionMultiple(int commissionMultiple) {
                this.commissionMultiple = commissionMultiple;
            }

            public void setCommissionPrice(float commissionPrice) {
                this.commissionPrice = commissionPrice;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setProductMoney(float productMoney) {
                this.productMoney = productMoney;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setProductSubtitle(String productSubtitle) {
                this.productSubtitle = productSubtitle;
            }

            public void setRealProductMoney(float realProductMoney) {
                this.realProductMoney = realProductMoney;
            }

            public void setRefundMoney(float refundMoney) {
                this.refundMoney = refundMoney;
            }

            public void setRefundNum(int refundNum) {
                this.refundNum = refundNum;
            }

            /**
             * Stores the raw value untouched, so any normalization happens only later, on each
             * call to getSkuName.
             */
            public void setSkuName(String skuName) {
                this.skuName = skuName;
            }

            public void setSkuNum(int skuNum) {
                this.skuNum = skuNum;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }
    }
}
