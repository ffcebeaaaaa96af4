/*
 * Holds one page of after-sale application entries: paging counters at the top, a list of orders
 * in DataBean, and each order's items in ProductListBean. Data sits in plain fields and moves only
 * downward through the nesting. The only logic is ProductListBean.getNewSpec, which passes the
 * stored spec through CommonUtil.normalizeSeparators. All three classes are Serializable and carry
 * @Keep, so code shrinking leaves their field and member names intact for anything that maps them
 * by name.
 */
package com.zalnono.common.public_beans;

import androidx.annotation.Keep;

import app.common.util.CommonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field makes earlier serialized instances fail to deserialize.
 */
@Keep
public class AfterSaleApplyBean implements Serializable {

    /**
     * The four paging counters are stored exactly as set; nothing here checks that page lies
     * within total_pages or that data holds page_size entries.
     */
    public int page;
    public int page_size;
    public int total_pages;
    public int total_records;
    /**
     * Null until set, since no default is given; it is declared as List, so serializing the bean
     * succeeds only if the runtime list class is itself Serializable.
     */
    public List<DataBean> data;

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it are seen by
     * the bean.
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

    /**
     * Static nested class, so it holds no reference to an outer AfterSaleApplyBean and can be
     * built and serialized on its own.
     */
    @Keep
    public static class DataBean implements Serializable {

        /**
         * canEdit is read through isCanEdit, the boolean getter form, rather than a getCanEdit
         * method.
         */
        public boolean canEdit;
        public String createTime;
        public String orderId;
        public String orderNo;
        /**
         * Held as a String, so no numeric formatting or rounding happens in this class; callers
         * parse it if they need a number.
         */
        public String payMoney;
        public int status;
		public List<ProductListBean> productList;
                
        public String getCreateTime() {
            return createTime;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public int getStatus() {
            return status;
        }

        public boolean isCanEdit() {
            return canEdit;
        }

        public void setCanEdit(boolean canEdit) {
            this.canEdit = canEdit;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        public void setStatus(int status) {
            this.status = status;
        }
        
        @Keep
        public static class ProductListBean implements Serializable {

            public String productId;
            public String productName;
            public int num;
            public String price;
            public String realPrice;
            public String thumb;
            public String skuProductId;
            public String skuName;
            public String newSpec;
            public String productSubtitle;
            /**
             * Unlike the money fields held as Strings, commissionMultiple is a double; like num
             * and status, it reads as zero when never set.
             */
            public double commissionMultiple;
            public int status;

            public double getCommissionMultiple() {
                return commissionMultiple;
            }

            /**
             * Returns the stored newSpec after passing it through CommonUtil.normalizeSeparators,
             * so this getter and a direct read of the public newSpec field can give different
             * strings.
             */
            public String getNewSpec() {
                return CommonUtil.normalizeSeparators(newSpec);
            }

            public int getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            public String getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductSubtitle() {
                return productSubtitle;
            }

            public String getRealPrice() {
                return realPrice;
            }

            public String getSkuName() {
                return skuName;
            }

            public String getSkuProductId() {
                return skuProductId;
            }

            public int getStatus() {
                return status;
            }

            public String getThumb() {
                return thumb;
            }

            public void setCommissionMultiple(double commissionMultiple) {
                this.commissionMultiple = commissionMultiple;
            }

            /**
             * Stores the value unchanged; normalizing happens only on the way out, through
             * getNewSpec.
             */
            public void setNewSpec(String newSpec) {
                this.newSpec = newSpec;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setProductSubtitle(String productSubtitle) {
                this.productSubtitle = productSubtitle;
            }

            public void setRealPrice(String realPrice) {
                this.realPrice = realPrice;
            }

            public void setSkuName(String skuName) {
                this.skuName = skuName;
            }

            public void setSkuProductId(String skuProductId) {
                this.skuProductId = skuProductId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }
    }
}
