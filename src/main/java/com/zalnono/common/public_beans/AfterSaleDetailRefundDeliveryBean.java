/*
 * Holds a shipment tracking result: carrier code and name, tracking number, overall status text,
 * and a list of timestamped events in ListBean. Only ListBean.getDatetime transforms data,
 * reformatting the stored time through CommonUtil.reformatDateTime; every other getter returns its
 * field as stored.
 */
package com.zalnono.common.public_beans;

import androidx.annotation.Keep;

import app.common.util.CommonUtil;

import java.io.Serializable;
import java.util.List;

@Keep
public class AfterSaleDetailRefundDeliveryBean implements Serializable {

    public String com;
    public String company;
    public String no;
    /**
     * The overall status is a String, while each event's status in ListBean is an int.
     */
    public String status;
    public String status_detail;
    public List<ListBean> list;

    public String getCom() {
        return com;
    }

    public String getCompany() {
        return company;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getNo() {
        return no;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_detail() {
        return status_detail;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_detail(String status_detail) {
        this.status_detail = status_detail;
    }

    @Keep
    public static class ListBean implements Serializable {
        public String datetime;
        public String remark;
        public String zone;
        /**
         * Defaults to -1, so an event whose status is never set reads as -1 rather than 0, which
         * lets callers tell an absent code from a real zero.
         */
        public int status = -1;

        /**
         * Asks CommonUtil.reformatDateTime for the pattern yyyy-MM-dd HH:mm, which keeps year,
         * month, day, hour and minute with no seconds part; the raw string stays in the public
         * datetime field.
         */
        public String getDatetime() {
            return CommonUtil.reformatDateTime(datetime, "yyyy-MM-dd HH:mm");
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public String getZone() {
            return zone;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setZone(String zone) {
            this.zone = zone;
        }
    }
}
