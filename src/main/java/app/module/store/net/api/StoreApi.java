/*
 * Retrofit endpoints for one after-sale refund: read its detail by refund id, or cancel it by
 * posting a prebuilt request body; both answers come wrapped in BaseNetResponse.
 */
package app.module.store.net.api;

import com.zalnono.common.public_beans.AfterSaleDetailBean;
import com.zalnono.common.public_beans.BaseNetResponse;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** One after-sale: detail and cancel. */
public interface StoreApi {
    @GET("mall/refund/detail")
    Call<BaseNetResponse<AfterSaleDetailBean>> getRefundDetail(@Query("refundId") String refundId);

    @POST("mall/refund/cancel")
    Call<BaseNetResponse<String>> cancelRefund(@Body RequestBody body);
}
