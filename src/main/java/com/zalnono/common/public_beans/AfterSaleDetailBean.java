/*
 * Holds the full record of one after-sale request. It carries the id, status and type codes,
 * contact fields, reason and refuse reason, refund amount and count, the return-shipment fields,
 * audit and time fields, and the related order line in OrderProductBean. Both classes are plain
 * storage. Apart from OrderProductBean.getNewSpec, which runs the stored spec through
 * CommonUtil.normalizeSeparators, every getter returns its field as stored. Both carry @Keep and
 * are Serializable, and the nested class is static so it serializes without an outer instance.
 */
package com.zalnono.common.public_beans;

import androidx.annotation.Keep;

import app.common.util.CommonUtil;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape;
 * changing any field breaks deserialization of instances stored before the change.
 */
@Keep
public class AfterSaleDetailBean implements Serializable {

    /**
     * id and orderId are Strings here, while productId and skuProductId are ints; OrderProductBean
     * holds the same-named ids with the types swapped, so matching the two needs a conversion.
     */
    public String id;
    public String orderId;
    /**
     * Money fields such as orderPayMoney and refundMoney are Strings and are returned as stored,
     * with no parsing or rounding.
     */
    public String orderPayMoney;
    public int productId;
    public int skuProductId;
    /**
     * createTime, updateTime and the other *Time fields hold text as delivered; nothing here
     * parses them or checks their order.
     */
    public String createTime;
    public String updateTime;
    /**
     * createUser, updateUser and isDeleted are ints that default to zero when absent, so zero
     * cannot be told apart from a missing value here.
     */
    public int createUser;
    public int updateUser;
    public int isDeleted;
    public String refundNo;
    /**
     * status and type are bare int codes; no constants or checks in this class give their meaning
     * or limit their range.
     */
    public int status;
    public int type;
    /**
     * The three contact fields are independent Strings; nothing here requires them to be set
     * together.
     */
    public String contractAddress;
    public String contractMobile;
    public String contractName;
    public String reason;
    public String reasonRemark;
    /**
     * refundNum is an int count and refundMoney a String amount; nothing here ties either one to
     * orderProduct.num or the item price.
     */
    public int refundNum;
    public String refundMoney;
    /**
     * The refundDelivery* fields describe the return shipment: company, number, time and detail as
     * Strings, with type and status as int codes that read as zero when unset.
     */
    public String refundDeliveryCom;
    public String refundDeliveryNo;
    public String refundDeliveryTime;
    public int refundDeliveryType;
    public String refundDeliveryDetail;
    public int refundDeliveryStatus;
    public String refundCancelTime;
    public String refuseReason;
    public String refuseTime;
    public String successTime;
    /**
     * productStatus sits beside orderProduct.status; they are separate fields, and neither setter
     * updates the other.
     */
    public int productStatus;
    /**
     * Null until set, so callers that reach item fields through getOrderProduct() must handle a
     * null result.
     */
    public OrderProductBean orderProduct;

    /**
     * The getters and setters mirror the public fields one for one, so code may use either path,
     * and both reach the same storage.
     */
    public String getContractAddress() {
        return contractAddress;
    }

    public String getContractMobile() {
        return contractMobile;
    }

    public String getContractName() {
        return contractName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCreateUser() {
        return createUser;
    }

    public String getId() {
        return id;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderPayMoney() {
        return orderPayMoney;
    }

    /**
     * Returns the nested object itself, so setters called on it change this record's item.
     */
    public OrderProductBean getOrderProduct() {
        return orderProduct;
    }

    public int getProductId() {
        return productId;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public String getReason() {
        return reason;
    }

    public String getReasonRemark() {
        return reasonRemark;
    }

    public String getRefundCancelTime() {
        return refundCancelTime;
    }

    public String getRefundDeliveryCom() {
        return refundDeliveryCom;
    }

    public String getRefundDeliveryDetail() {
        return refundDeliveryDetail;
    }

    public String getRefundDeliveryNo() {
        return refundDeliveryNo;
    }

    public int getRefundDeliveryStatus() {
        return refundDeliveryStatus;
    }

    public String getRefundDeliveryTime() {
        return refundDeliveryTime;
    }

    public int getRefundDeliveryType() {
        return refundDeliveryType;
    }

    public String getRefundMoney() {
        return refundMoney;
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

    public String getRefuseTime() {
        return refuseTime;
    }

    public int getSkuProductId() {
        return skuProductId;
    }

    public int getStatus() {
        return status;
    }

    public String getSuccessTime() {
        return successTime;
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

    public void setContractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }

    public void setContractMobile(String contractMobile) {
        this.contractMobile = contractMobile;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderPayMoney(String orderPayMoney) {
        this.orderPayMoney = orderPayMoney;
    }

    public void setOrderProduct(OrderProductBean orderProduct) {
        this.orderProduct = orderProduct;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReasonRemark(String reasonRemark) {
        this.reasonRemark = reasonRemark;
    }

    public void setRefundCancelTime(String refundCancelTime) {
        this.refundCancelTime = refundCancelTime;
    }

    public void setRefundDeliveryCom(String refundDeliveryCom) {
        this.refundDeliveryCom = refundDeliveryCom;
    }

    public void setRefundDeliveryDetail(String refundDeliveryDetail) {
        this.refundDeliveryDetail = refundDeliveryDetail;
    }

    public void setRefundDeliveryNo(String refundDeliveryNo) {
        this.refundDeliveryNo = refundDeliveryNo;
    }

    public void setRefundDeliveryStatus(int refundDeliveryStatus) {
        this.refundDeliveryStatus = refundDeliveryStatus;
    }

    public void setRefundDeliveryTime(String refundDeliveryTime) {
        this.refundDeliveryTime = refundDeliveryTime;
    }

    public void setRefundDeliveryType(int refundDeliveryType) {
        this.refundDeliveryType = refundDeliveryType;
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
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

    public void setRefuseTime(String refuseTime) {
        this.refuseTime = refuseTime;
    }

    public void setSkuProductId(int skuProductId) {
        this.skuProductId = skuProductId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuccessTime(String successTime) {
        this.successTime = successTime;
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

    /**
     * Static nested class for the ordered item; it keeps no link to an outer instance, so it can
     * be serialized in its own right.
     */
    @Keep
    public static class OrderProductBean implements Serializable {

        public int id;
        public int orderId;
        public String productId;
        public String skuProductId;
        public String createTime;
        public String updateTime;
        public int createUser;
        public int updateUser;
        public int isDeleted;
        public String productName;
        /**
         * num is an int, while price and realPrice are Strings kept as stored.
         */
        public int num;
        public String price;
        public String realPrice;
        public String thumb;
        public String skuName;
        public String newSpec;
        public String productSubtitle;
        public int status;
        /**
         * giftFlag and commissionStatus are int codes whose meaning this class does not fix; when
         * unset they read as zero.
         */
        public int giftFlag;
        public int commissionStatus;
        /**
         * modifyMoney and couponMoney are doubles, unlike the String prices, so sums of them carry
         * binary floating-point rounding: for example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        public double modifyMoney;
        public double couponMoney;

        public int getCommissionStatus() {
            return commissionStatus;
        }

        public double getCouponMoney() {
            return couponMoney;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCreateUser() {
            return createUser;
        }

        public int getGiftFlag() {
            return giftFlag;
        }

        public int getId() {
            return id;
        }

        public int getIsDeleted() {
            return isDeleted;
        }

        public double getModifyMoney() {
            return modifyMoney;
        }

        /**
         * Passes the stored newSpec through CommonUtil.normalizeSeparators, so the result can
         * differ from a direct read of the public field.
         */
        public String getNewSpec() {
            return CommonUtil.normalizeSeparators(newSpec);
        }

        public int getNum() {
            return num;
        }

        public int getOrderId() {
            return orderId;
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

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUpdateUser() {
            return updateUser;
        }

        public void setCommissionStatus(int commissionStatus) {
            this.commissionStatus = commissionStatus;
        }

        public void setCouponMoney(double couponMoney) {
            this.couponMoney = couponMoney;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(int createUser) {
            this.createUser = createUser;
        }

        public void setGiftFlag(int giftFlag) {
            this.giftFlag = giftFlag;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDeleted(int isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setModifyMoney(double modifyMoney) {
            this.modifyMoney = modifyMoney;
        }

        /**
         * Stores the raw value; normalizing happens only in getNewSpec, so a value set here and
         * read back through the getter may come out different.
         */
        public void setNewSpec(String newSpec) {
            this.newSpec = newSpec;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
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

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUser(int updateUser) {
            this.updateUser = updateUser;
        }
    }
}
