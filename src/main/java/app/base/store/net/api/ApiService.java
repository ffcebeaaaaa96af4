/*
 * Retrofit calls for receiving addresses: saving posts a prepared request body and returns the
 * saved address, while deleting sends the id as a query parameter.
 */
package app.base.store.net.api;

import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.ReceivingAddressBean;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Saving and deleting a receiving address. */
public interface ApiService {
    @POST("mall/address/save")
    Call<BaseNetResponse<ReceivingAddressBean>> saveAddress(@Body RequestBody body);

    @POST("mall/address/delete")
    Call<BaseNetResponse<Object>> deleteAddress(@Query("addressId") String addressId);
}
