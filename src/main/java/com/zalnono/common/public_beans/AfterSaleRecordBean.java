/*
 * Holds one page of after-sale records, each a flat DataBean with the refund's ids, status,
 * quantity, product name, image, spec, sku name and refuse reason. The outer class carries only
 * paging counters and the list. Every accessor returns its field as stored, except
 * DataBean.getNewSpec, which runs the spec through CommonUtil.normalizeSeparators. Both classes
 * are Serializable and kept by @Keep.
 */
package com.zalnono.common.public_beans;

import androidx.annotation.Keep;

import app.common.util.CommonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and any
 * field change breaks reading of earlier serialized copies.
 */
@Keep
public class AfterSaleRecordBean implements Serializable {

    /**
     * The counters are stored as set; nothing checks page against total_pages or the size of data.
     */
    public int page;
    public int page_size;
    public int total_pages;
    public int total_records;
    public List<DataBean> data;

    /**
     * Returns the stored list, not a copy, and null if none was set.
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
    public static class DataBean implements Serializable {

        /**
         * refundId, orderId and refundNo are Strings; status and refundNum are ints that read as
         * zero when unset.
         */
        public String refundId;
        public String orderId;
        public String refundNo;
        public int status;
        public int refundNum;
        public String productName;
        public String thumb;
        public String newSpec;
        public String skuName;
        public String refuseReason;

        /**
         * Normalizes on read only; the public newSpec field and setNewSpec keep the raw value, so
         * the two paths can differ.
         */
        public String getNewSpec() {
            return CommonUtil.normalizeSeparators(newSpec);
        }

        public String getOrderId() {
            return orderId;
        }

        public String getProductName() {
            return productName;
        }

        public String getRefundId() {
            return refundId;
        }

        public String getRefundNo() {
            return refundNo;
        }

        public int getRefundNum() {
            return refundNum;
        }

        public String getRefuseReason() {
            return refuseReason;
        }

        public String getSkuName() {
            return skuName;
        }

        public int getStatus() {
            return status;
        }

        public String getThumb() {
            return thumb;
        }

        public void setNewSpec(String newSpec) {
            this.newSpec = newSpec;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setRefundId(String refundId) {
            this.refundId = refundId;
        }

        public void setRefundNo(String refundNo) {
            this.refundNo = refundNo;
        }

        public void setRefundNum(int refundNum) {
            this.refundNum = refundNum;
        }

        public void setRefuseReason(String refuseReason) {
            this.refuseReason = refuseReason;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
