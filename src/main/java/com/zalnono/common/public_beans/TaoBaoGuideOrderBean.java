/*
 * Holds one page of order records: the outer class carries the paging counters and the list of
 * rows, and each nested DataBean carries the fields of a single order. Both classes only store
 * values and hand them back unchanged, so any rule about ranges or formats is up to whoever fills
 * them. Both are Serializable, and the rows must stay Serializable for a filled data list to
 * serialize with its page.
 */
package com.zalnono.common.public_beans;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class TaoBaoGuideOrderBean implements Serializable {

    /**
     * The four counters are stored as received; nothing here checks page against total_pages or
     * derives total_pages from total_records and page_size.
     */
    public int page;
    public int page_size;
    public int total_pages;
    public int total_records;
    /**
     * Null until set, and an unset page is not the same as an empty list, so callers should test
     * for null before iterating.
     */
    public List<DataBean> data;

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
     * One order row; it is Serializable because it sits inside the Serializable page.
     */
    @Keep
    public static class DataBean implements Serializable {

        public String image;
        public int itemNum;
        /**
         * itemPrice, payPrice and totalCommissionFee are text while productMoney and
         * totalCommissionRate are doubles, so arithmetic on the text fields needs parsing first.
         */
        public String itemPrice;
        public String itemTitle;
        public String mobile;
        public String nickName;
        public String payPrice;
        public String productId;
        /**
         * Primitive fields default to 0 or 0.0 when never set, which reads the same as a real
         * zero.
         */
        public double productMoney;
        public String sellerShopTitle;
        /**
         * tkCreateTime and tkPaidTime are text in whatever format the setter was given; nothing
         * here parses or compares them.
         */
        public String tkCreateTime;
        public String tkPaidTime;

        public String getTkPaidTime() {
            return tkPaidTime;
        }

        public void setTkPaidTime(String tkPaidTime) {
            this.tkPaidTime = tkPaidTime;
        }

        public String totalCommissionFee;
        public double totalCommissionRate;
        public String type;

        public String getImage() {
            return image;
        }

        public int getItemNum() {
            return itemNum;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public String getProductId() {
            return productId;
        }

        public double getProductMoney() {
            return productMoney;
        }

        public String getSellerShopTitle() {
            return sellerShopTitle;
        }

        public String getTkCreateTime() {
            return tkCreateTime;
        }

        public String getTotalCommissionFee() {
            return totalCommissionFee;
        }

        public double getTotalCommissionRate() {
            return totalCommissionRate;
        }

        public String getType() {
            return type;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setItemNum(int itemNum) {
            this.itemNum = itemNum;
        }

        public void setItemPrice(String itemPrice) {
            this.itemPrice = itemPrice;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductMoney(double productMoney) {
            this.productMoney = productMoney;
        }

        public void setSellerShopTitle(String sellerShopTitle) {
            this.sellerShopTitle = sellerShopTitle;
        }

        public void setTkCreateTime(String tkCreateTime) {
            this.tkCreateTime = tkCreateTime;
        }

        public void setTotalCommissionFee(String totalCommissionFee) {
            this.totalCommissionFee = totalCommissionFee;
        }

        public void setTotalCommissionRate(double totalCommissionRate) {
            this.totalCommissionRate = totalCommissionRate;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
