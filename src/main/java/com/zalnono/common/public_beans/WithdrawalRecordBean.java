/*
 * Holds one page of withdrawal records as paging counters plus a list of row beans, the same
 * paging shape as the order page bean but with neither class Serializable. Each row summarises one
 * withdrawal. Its id is text and its total_money a double, while the detail bean uses an int id
 * and an int total_money, so values copied between the two need conversion. All methods only store
 * and return values.
 */
package com.zalnono.common.public_beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WithdrawalRecordBean {

    /**
     * The counters are stored as given; nothing derives total_pages here, so 25 records at 10 per
     * page shows 3 pages only if the source sends 3.
     */
    public int page;
    public int page_size;
    public int total_pages;
    public int total_records;
    /**
     * Null until set, which differs from an empty list, so check before iterating.
     */
    public List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One withdrawal row with fewer fields than the detail bean: it has no Alipay fields and no
     * audit, fail or pay times, so those values are not available from a row.
     */
    @Keep
    public static class DataBean {

        public String id;
        public String tx_no;
        public int member_id;
        /**
         * amount is text and total_money a double, so combining them needs parsing, and int codes
         * such as status default to 0 when never set.
         */
        public String amount;
        public int status;
        public String create_time;
        public String update_time;
        public int create_user;
        public int update_user;
        public int is_deleted;
        public int checker_id;
        public double total_money;

        public String getId() {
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

        public double getTotal_money() {
            return total_money;
        }

        public void setId(String id) {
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

        public void setTotal_money(double total_money) {
            this.total_money = total_money;
        }
    }
}
