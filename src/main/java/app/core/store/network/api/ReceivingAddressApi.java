package app.core.store.network.api;

import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.SDReceivingAddressPageBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The member's receiving addresses, a page at a time. */
public interface ReceivingAddressApi {
    @GET("mall/address/page")
    Call<BaseNetResponse<SDReceivingAddressPageBean>> getAddressPage(@Query("page") int page);
}
