/*
 * Declares the Retrofit calls behind the order list. The list is fetched by page and size and
 * filtered by a status string. cancelOrder is a POST that sends the order id as a query parameter,
 * not a body. Confirming receipt and publishing UGC take caller-built RequestBody objects.
 */
package app.store.mall.net.api;

import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.MyOrderBean;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The order list and what its rows do. */
public interface ApiService {
    @POST("mall/ugc/publish")
    Call<BaseNetResponse<Object>> publishUgc(@Body RequestBody body);

    @POST("mall/order/cancel")
    Call<BaseNetResponse<String>> cancelOrder(@Query("orderId") String orderId);

    @POST("mall/order/confirmReceive")
    Call<BaseNetResponse<String>> confirmReceive(@Body RequestBody body);

    @GET("mall/order/list")
    Call<BaseNetResponse<MyOrderBean>> getOrderList(@Query("page") int page, @Query("size") int size, @Query("status") String status);
}
