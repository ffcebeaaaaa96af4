/*
 * Declares Retrofit calls for the commission side of the mall, each returning a Call over
 * BaseNetResponse for the caller to run. Withdrawal and the verification code send their single
 * value as a query parameter on a POST. Alipay binding, contract state and publishing post a body
 * the caller prepares.
 */
package app.core.store.net.api;

import com.google.gson.JsonElement;
import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.CommissionFlowBean;
import com.zalnono.common.public_beans.SignContractBean;
import com.zalnono.common.public_beans.TaoBaoGuideOrderBean;
import com.zalnono.common.public_beans.WithdrawalInfoBean;

import common.bean.CounterBean;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The commission dashboard, flow, withdrawal, Alipay binding and Taobao guide orders. */
public interface StoreApi {
    @GET("mall/withdrawal/info")
    Call<BaseNetResponse<WithdrawalInfoBean>> getWithdrawalInfo();

    /**
     * The answer comes back as a raw JsonElement, so the caller reads whatever shape the server
     * sends.
     */
    @POST("mall/withdrawal/apply")
    Call<BaseNetResponse<JsonElement>> applyWithdrawal(@Query("amount") String amount);

    @POST("mall/alipay/bind")
    Call<BaseNetResponse<String>> bindAlipay(@Body RequestBody body);

    @POST("mall/contract/state")
    Call<BaseNetResponse<SignContractBean>> getSignContract(@Body RequestBody body);

    @POST("mall/alipay/sendCode")
    Call<BaseNetResponse<String>> sendVerificationCode(@Query("phone") String phone);

    /**
     * The flow is filtered by the yearMonth string and paged with page and size, both sent as
     * query integers.
     */
    @GET("mall/commission/flow")
    Call<BaseNetResponse<CommissionFlowBean>> getCommissionFlow(@Query("yearMonth") String yearMonth, @Query("page") int page, @Query("size") int size);

    @GET("mall/taobao/checkBind")
    Call<BaseNetResponse<CounterBean>> checkTaoBaoBind();

    @GET("mall/taobao/orders")
    Call<BaseNetResponse<TaoBaoGuideOrderBean>> getTaoBaoGuideOrders(@Query("page") int page, @Query("size") int size);

    @POST("mall/ugc/publish")
    Call<BaseNetResponse<Object>> publishUgc(@Body RequestBody body);
}
