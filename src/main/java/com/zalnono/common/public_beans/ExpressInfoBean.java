/*
 * Describes one shipment record as plain mutable data. It holds the tracking fields (expressNo,
 * expressDetail, expressTime), the recipient's name, mobile number and address split over four
 * fields, the order id it belongs to, and audit fields for who created or updated the record and
 * when. Getters and setters only pass the stored values through.
 */
package com.zalnono.common.public_beans;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

@Keep
public class ExpressInfoBean {

    @Expose
    public String com;
    @Expose
    public String createTime;
    /**
     * createUser and updateUser are ints, while createTime and updateTime are unparsed strings.
     */
    @Expose
    public int createUser;
    @Expose
    public String expressDetail;
    @Expose
    public String expressNo;
    @Expose
    public String expressTime;
    @Expose
    public int expressType;
    @Expose
    public int id;
    /**
     * isDeleted is an int flag, not a boolean, and reads 0 whenever it was not set.
     */
    @Expose
    public int isDeleted;
    /**
     * The address is kept in four independent strings; they are not combined into one address
     * anywhere in this class.
     */
    @Expose
    public String memberAddress;
    @Expose
    public String memberArea;
    @Expose
    public String memberCity;
    @Expose
    public String memberMobile;
    @Expose
    public String memberName;
    @Expose
    public String memberProv;
    @Expose
    public int orderId;
    /**
     * status is a String here, while type and expressType are ints, so these fields are compared
     * in different ways.
     */
    @Expose
    public String status;
    @Expose
    public int type;
    @Expose
    public String updateTime;
    @Expose
    public int updateUser;

    public String getCom() {
        return com;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCreateUser() {
        return createUser;
    }

    public String getExpressDetail() {
        return expressDetail;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getExpressTime() {
        return expressTime;
    }

    public int getExpressType() {
        return expressType;
    }

    public int getId() {
        return id;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public String getMemberAddress() {
        return memberAddress;
    }

    public String getMemberArea() {
        return memberArea;
    }

    public String getMemberCity() {
        return memberCity;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberProv() {
        return memberProv;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUpdateUser() {
        return updateUser;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public void setExpressDetail(String expressDetail) {
        this.expressDetail = expressDetail;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public void setExpressTime(String expressTime) {
        this.expressTime = expressTime;
    }

    public void setExpressType(int expressType) {
        this.expressType = expressType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setMemberAddress(String memberAddress) {
        this.memberAddress = memberAddress;
    }

    public void setMemberArea(String memberArea) {
        this.memberArea = memberArea;
    }

    public void setMemberCity(String memberCity) {
        this.memberCity = memberCity;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberProv(String memberProv) {
        this.memberProv = memberProv;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(int updateUser) {
        this.updateUser = updateUser;
    }

}
