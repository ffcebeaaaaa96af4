/*
 * Holds one page of commission entries: paging counters plus a list of DataBean rows. Each row has
 * a commission amount held as a String, an int status code, a creation time and an order number.
 * Every accessor returns its field as stored, and both classes are Serializable and kept by @Keep.
 */
package com.zalnono.common.public_beans;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class CommissionFlowBean implements Serializable {

    /**
     * The counters are stored as set, with no check that page stays within total_pages.
     */
    public int page;
    public int page_size;
    public int total_pages;
    public int total_records;
    public List<DataBean> data;
	
    /**
     * Returns the stored list itself, or null if it was never set.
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

        public String commissionPrice;
        /**
         * An int code that reads as zero when unset; its meaning is not fixed in this class.
         */
        public int commissionStatus;
        public String createTime;
        public String orderNo;

        public String getCommissionPrice() {
            return commissionPrice;
        }

        public int getCommissionStatus() {
            return commissionStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setCommissionPrice(String commissionPrice) {
            this.commissionPrice = commissionPrice;
        }

        public void setCommissionStatus(int commissionStatus) {
            this.commissionStatus = commissionStatus;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
