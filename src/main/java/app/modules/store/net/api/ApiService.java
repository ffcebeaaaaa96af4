/*
 * Retrofit endpoints on the order side of the store: post a return's courier number, list courier
 * companies, read an order by id and create a payment. The POST calls take a prebuilt JSON
 * RequestBody, and each answer is a BaseNetResponse that BaseNetCallback can unwrap.
 */
package app.modules.store.net.api;

import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.LogisticsCompanyBean;
import com.zalnono.common.public_beans.OrderDetailBean;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The return courier number, and paying an order. */
public interface ApiService {
    @POST("mall/refund/expressNo")
    Call<BaseNetResponse<String>> updateExpressNo(@Body RequestBody body);

    @GET("mall/express/companies")
    Call<BaseNetResponse<List<LogisticsCompanyBean>>> fetchLogisticsCompanies();

    @GET("mall/order/detail")
    Call<BaseNetResponse<OrderDetailBean>> fetchOrderDetail(@Query("orderId") String orderId);

    @POST("mall/pay/create")
    Call<BaseNetResponse<String>> createPayment(@Body RequestBody body);
}
