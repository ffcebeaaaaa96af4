/*
 * Holds coupons split into two lists, available and unavailable, each with its own row type and
 * its own nested types for the product and supplier entries a coupon lists. The two row types
 * share most fields but are separate classes: only the available row has isReceive and a single
 * supplierId, and their product and supplier lists use different element types, so a row cannot
 * move from one list to the other without copying its fields. All types only store and return
 * values. Every class is Serializable, so a whole result can be written with Java serialization as
 * long as the lists hold these types.
 */
package com.zalnono.common.public_beans;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class UseCouponBean implements Serializable {

    /**
     * Either list is null until set; an empty list and an unset one are different states, so
     * callers should check for null.
     */
    public List<AvailCouponsBean> avail_coupons;
    public List<UnavailCouponsBean> unavail_coupons;

    public List<AvailCouponsBean> getAvail_coupons() {
        return avail_coupons;
    }

    public List<UnavailCouponsBean> getUnavail_coupons() {
        return unavail_coupons;
    }

    public void setAvail_coupons(List<AvailCouponsBean> avail_coupons) {
        this.avail_coupons = avail_coupons;
    }

    public void setUnavail_coupons(List<UnavailCouponsBean> unavail_coupons) {
        this.unavail_coupons = unavail_coupons;
    }

    /**
     * A coupon from the available list. Its int fields such as status, type, thresholdType,
     * appScopeType and isReceive hold codes not defined in this class, and they default to 0 when
     * never set, which cannot be told apart from a real 0.
     */
    @Keep
    public static class AvailCouponsBean implements Serializable {

        public int appScopeType;
        public int couponId;
        public String couponName;
        public String couponNo;
        public String endTime;
        public int id;
        /**
         * isReceive exists only on this row type, so an unavailable coupon has no matching value
         * to read.
         */
        public int isReceive;
        public int memberId;
        /**
         * money is text, so sums or comparisons need parsing; startTime and endTime are text in
         * whatever format they were set.
         */
        public String money;
        /**
         * The single productId and the productIds list are independent fields; nothing keeps them
         * in step.
         */
        public String productId;
        public List<ProductIdsBean> productIds;
        public String startTime;
        public int status;
        /**
         * supplierId and supplierIds are likewise independent, and only this available row has the
         * single supplierId.
         */
        public String supplierId;
        public List<SupplierIdName> supplierIds;
        public int thresholdType;
        public int type;
        /**
         * useCondition is text stored as given; thresholdType is a separate int and nothing here
         * links the two.
         */
        public String useCondition;

        public int getAppScopeType() {
            return appScopeType;
        }

        public int getCouponId() {
            return couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponNo() {
            return couponNo;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public int getIsReceive() {
            return isReceive;
        }

        public int getMemberId() {
            return memberId;
        }

        public String getMoney() {
            return money;
        }

        public String getProductId() {
            return productId;
        }

        public List<ProductIdsBean> getProductIds() {
            return productIds;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public List<SupplierIdName> getSupplierIds() {
            return supplierIds;
        }

        public int getThresholdType() {
            return thresholdType;
        }

        public int getType() {
            return type;
        }

        public String getUseCondition() {
            return useCondition;
        }

        public void setAppScopeType(int appScopeType) {
            this.appScopeType = appScopeType;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setCouponNo(String couponNo) {
            this.couponNo = couponNo;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsReceive(int isReceive) {
            this.isReceive = isReceive;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductIds(List<ProductIdsBean> productIds) {
            this.productIds = productIds;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public void setSupplierIds(List<SupplierIdName> supplierIds) {
            this.supplierIds = supplierIds;
        }

        public void setThresholdType(int thresholdType) {
            this.thresholdType = thresholdType;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUseCondition(String useCondition) {
            this.useCondition = useCondition;
        }

        /**
         * One id and name pair in productIds; it must stay Serializable for the coupon row holding
         * it to serialize.
         */
        @Keep
        public static class ProductIdsBean implements Serializable {

            public int id;
            public String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Its accessors are getId3, getName3, setId3 and setName3, yet they read and write the
         * plain id and name fields, so a call to getId or getName on it will not compile; the
         * public fields can also be used directly.
         */
        public static class SupplierIdName implements Serializable{

            public int id;
            public String name;

            public int getId3() {
                return id;
            }

            public String getName3() {
                return name;
            }

            public void setId3(int id) {
                this.id = id;
            }

            public void setName3(String name) {
                this.name = name;
            }
        }
    }

    /**
     * A coupon from the unavailable list, with the same fields as the available row except
     * isReceive and supplierId, and int codes that default to 0 when never set.
     */
    @Keep
    public static class UnavailCouponsBean implements Serializable {

        public int appScopeType;
        public int couponId;
        public String couponName;
        public String couponNo;
        public String endTime;
        public int id;
        public int memberId;
        /**
         * money, startTime and endTime are text here too, stored exactly as set.
         */
        public String money;
        public String productId;
        /**
         * This list takes ProductIdName elements, not the available row's ProductIdsBean, so
         * productIds cannot be passed between the two row types without building new elements.
         */
        public List<ProductIdName> productIds;
        public String startTime;
        public int status;
        /**
         * Likewise this list takes SupplierIdsBean rather than SupplierIdName, the reverse of the
         * naming used in the available row.
         */
        public List<SupplierIdsBean> supplierIds;
        public int thresholdType;
        public int type;
        public String useCondition;

        public int getAppScopeType() {
            return appScopeType;
        }

        public int getCouponId() {
            return couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponNo() {
            return couponNo;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public int getMemberId() {
            return memberId;
        }

        public String getMoney() {
            return money;
        }

        public String getProductId() {
            return productId;
        }

        public List<ProductIdName> getProductIds() {
            return productIds;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public List<SupplierIdsBean> getSupplierIds() {
            return supplierIds;
        }

        public int getThresholdType() {
            return thresholdType;
        }

        public int getType() {
            return type;
        }

        public String getUseCondition() {
            return useCondition;
        }

        public void setAppScopeType(int appScopeType) {
            this.appScopeType = appScopeType;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setCouponNo(String couponNo) {
            this.couponNo = couponNo;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductIds(List<ProductIdName> productIds) {
            this.productIds = productIds;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSupplierIds(List<SupplierIdsBean> supplierIds) {
            this.supplierIds = supplierIds;
        }

        public void setThresholdType(int thresholdType) {
            this.thresholdType = thresholdType;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUseCondition(String useCondition) {
            this.useCondition = useCondition;
        }

        /**
         * Same id and name shape as SupplierIdName but with plain getId and getName, so code
         * handling suppliers from both lists must call different method names.
         */
        @Keep
        public static class SupplierIdsBean implements Serializable {

            public int id;
            public String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Id and name pair for productIds here; its accessors carry the suffix 4 (getId4,
         * getName4, setId4, setName4) while still reading and writing the plain id and name
         * fields.
         */
        public static class ProductIdName implements Serializable{

            public int id;
            public String name;

            public int getId4() {
                return id;
            }

            public String getName4() {
                return name;
            }

            public void setId4(int id) {
                this.id = id;
            }

            public void setName4(String name) {
                this.name = name;
            }
        }

    }
}
