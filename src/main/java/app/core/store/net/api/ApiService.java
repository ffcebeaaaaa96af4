/*
 * Declares the Retrofit calls behind checkout against relative mall paths, each returning a Call
 * over BaseNetResponse for the caller to run. Reads send their keys as query parameters, with the
 * coupon lookup passing both product id and total money as strings. Freight and order creation
 * post a body the caller prepares beforehand.
 */
package app.core.store.net.api;

import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.GoodsDetailBean;
import com.zalnono.common.public_beans.OrderPreBean;
import com.zalnono.common.public_beans.ReceivingAddressBean;
import com.zalnono.common.public_beans.UseCouponBean;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The checkout: goods, default address, freight, coupons, order creation. */
public interface ApiService {
    @GET("mall/goods/detail")
    Call<BaseNetResponse<GoodsDetailBean>> getGoodsDetail(@Query("goodsId") String goodsId, @Query("ugcId") String ugcId);

    @GET("mall/address/default")
    Call<BaseNetResponse<ReceivingAddressBean>> getDefaultAddress();

    @POST("mall/order/freight")
    Call<BaseNetResponse<String>> getFreight(@Body RequestBody body);

    @POST("mall/order/create")
    Call<BaseNetResponse<OrderPreBean>> createOrder(@Body RequestBody body);

    @GET("mall/coupon/forOrder")
    Call<BaseNetResponse<UseCouponBean>> getAvailableCoupons(@Query("productId") String productId, @Query("totalMoney") String totalMoney);
}
