/*
 * Declares Retrofit calls against relative mall paths, each returning a Call over BaseNetResponse
 * that the caller still has to enqueue or execute. Calls keyed by an order id send it as a query
 * parameter, even on the cancel POST, while confirm receipt and the note take a ready-made request
 * body.
 */
package app.core.mall.network.api;

import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.OrderDetailBean;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** One order: detail, cancel, confirm receipt, and a note on it. */
public interface OrderApi {
    @POST("mall/ugc/publish")
    Call<BaseNetResponse<Object>> publishNote(@Body RequestBody body);

    @POST("mall/order/cancel")
    Call<BaseNetResponse<String>> cancelOrder(@Query("orderId") String orderId);

    @POST("mall/order/confirmReceive")
    Call<BaseNetResponse<String>> confirmReceive(@Body RequestBody body);

    @GET("mall/order/detail")
    Call<BaseNetResponse<OrderDetailBean>> getOrderDetail(@Query("orderId") String orderId);
}
