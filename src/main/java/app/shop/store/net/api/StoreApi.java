/*
 * Declares the Retrofit calls behind the after-sale tabs. Two paged GETs return orders that may
 * apply and the refund records. POSTs confirm receipt or cancel a refund with a RequestBody the
 * caller builds, for example through RetrofitManager.createBody. An order can also be fetched by
 * id. Each method returns a Call the caller must enqueue or execute, and every answer arrives
 * wrapped in BaseNetResponse.
 */
package app.shop.store.net.api;

import com.zalnono.common.public_beans.AfterSaleApplyBean;
import com.zalnono.common.public_beans.AfterSaleRecordBean;
import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.OrderDetailBean;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The after-sale tabs: orders that can apply, records, cancel. */
public interface StoreApi {
    @GET("mall/refund/applyList")
    Call<BaseNetResponse<AfterSaleApplyBean>> getAfterSaleApplyList(@Query("page") int page, @Query("size") int size);

    @POST("mall/order/confirmReceive")
    Call<BaseNetResponse<String>> confirmReceive(@Body RequestBody body);

    @GET("mall/refund/list")
    Call<BaseNetResponse<AfterSaleRecordBean>> getAfterSaleList(@Query("page") int page, @Query("size") int size);

    @POST("mall/refund/cancel")
    Call<BaseNetResponse<String>> cancelAfterSale(@Body RequestBody body);

    @GET("mall/order/detail")
    Call<BaseNetResponse<OrderDetailBean>> getOrderDetail(@Query("orderId") String orderId);
}
