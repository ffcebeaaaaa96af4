/*
 * Serializable holder for an item's name, phone, url, address, avatar, code, summary, remark,
 * cover url, total and sort order; each field is public with a plain getter and setter.
 */
package common.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing
 * fields changes it, and earlier serialized forms no longer read back.
 */
public class ItemBean implements Serializable {

    public int getSortOrder() {
        return sortOrder;
    }

    public String getSummary() {
        return summary;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getUrl() {
        return url;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Here code is a String, unlike the int code in SimpleBean and ApiResult.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getTotal() {
        return total;
    }

    public String getAddress() {
        return address;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String name, phone, url, address, avatar;
    public String code, summary;
    /**
     * Both ints default to 0 and the Strings to null until set.
     */
    public int total, sortOrder;
    public String remark;
    public String coverUrl;
}
