/*
 * Bundles the product, SKU, quantity and related ids, plus a thumbnail, into one Serializable
 * object, so the whole set can be written out and restored together with Java serialization.
 */
package com.zalnono.common.public_beans;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class IntentFillOrderParmsBean implements Serializable {
    public String productId;
    public String skuProductId;
    /**
     * productNum defaults to 0 when never set, and nothing here checks that it is positive.
     */
    public int productNum;
    public String ugcId;
    public String commissionUserId;
    public String thumb;
    public String goodsId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setCommissionUserId(String commissionUserId) {
        this.commissionUserId = commissionUserId;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getCommissionUserId() {
        return commissionUserId;
    }

    public String getUgcId() {
        return ugcId;
    }

    public int getProductNum() {
        return productNum;
    }

    public String getProductId() {
        return productId;
    }

    public String getSkuProductId() {
        // TextUtils.isEmpty is true for both null and "", so both come back as "0": null gives
        // "0", "" gives "0" and "42" gives "42". The field itself still holds the raw value.
        return TextUtils.isEmpty(skuProductId) ? "0" : skuProductId;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSkuProductId(String skuProductId) {
        this.skuProductId = skuProductId;
    }

    public void setUgcId(String ugcId) {
        this.ugcId = ugcId;
    }


}
