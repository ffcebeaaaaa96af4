/*
 * Serializable profile record of ten String fields covering address, phone, position, company,
 * department, status, email, avatar, tag and remark, each with a plain getter and setter.
 */
package common.bean;

import java.io.Serializable;

/**
 * Since no version id is declared, Java serialization computes one from the class's shape, so
 * field changes stop earlier serialized data from reading back.
 */
public class ProfileBean implements Serializable {
    public String getStatus() {
        return status;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * status is free text; no set of allowed values is checked.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public String getPosition() {
        return position;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The setters only assign, so writing these public fields directly has the same effect; every
     * field is null until set.
     */
    public String address, phone, position, company, department;
    public String status, email, avatar;
    public String tag, remark;
}
