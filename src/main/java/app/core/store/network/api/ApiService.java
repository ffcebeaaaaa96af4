/*
 * Declares Retrofit calls over BaseNetResponse for coupons, after-sale detail and express
 * tracking, each keyed by ids sent as query parameters. Claiming a coupon is a POST that still
 * carries its id in the query. Express lookup needs an integer orderType alongside the order id.
 */
package app.core.store.network.api;

import com.zalnono.common.public_beans.AfterSaleDetailBean;
import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.ExpressInfoBean;
import com.zalnono.common.public_beans.UseCouponBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Coupons for an order, and the express of an order or after-sale. */
public interface ApiService {
    @GET("mall/coupon/forOrder")
    Call<BaseNetResponse<UseCouponBean>> getUseCouponData(@Query("productId") String productId, @Query("totalMoney") String totalMoney);

    @POST("mall/coupon/receive")
    Call<BaseNetResponse<Object>> receiveCoupon(@Query("couponId") String couponId);

    @GET("mall/refund/detail")
    Call<BaseNetResponse<AfterSaleDetailBean>> getAfterSaleDetail(@Query("refundId") String refundId);

    @GET("mall/order/express")
    Call<BaseNetResponse<ExpressInfoBean>> getExpressInfo(@Query("orderId") String orderId, @Query("orderType") int orderType);
}
