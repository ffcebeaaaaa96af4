/*
 * Declares the Retrofit calls for commission orders and the member's coupons, each paged and
 * filtered by a status string. getCoupons takes status first, then page and size, the reverse of
 * getCommissionOrders. updateCouponStatus POSTs the coupon id and an int type as query parameters,
 * with no body.
 */
package com.core.store.net.api;

import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.CommissionOrderBean;
import com.zalnono.common.public_beans.SDCouponsPageResp;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Commission orders and the member's coupons. */
public interface StoreApi {
    @GET("mall/commission/orders")
    Call<BaseNetResponse<CommissionOrderBean>> getCommissionOrders(@Query("page") int page, @Query("size") int size, @Query("status") String status);

    @GET("mall/coupon/mine")
    Call<BaseNetResponse<SDCouponsPageResp>> getCoupons(@Query("status") String status, @Query("page") int page, @Query("size") int size);

    @POST("mall/coupon/shopStatus")
    Call<BaseNetResponse<Object>> updateCouponStatus(@Query("couponId") String couponId, @Query("type") int type);
}
