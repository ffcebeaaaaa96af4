package app.base.net.factory.api;

import com.zalnono.common.public_beans.BaseNetResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Binds the member's Taobao account with the token of its authorisation. */
public interface UserBaseApi {
    @POST("mall/taobao/bind")
    Call<BaseNetResponse<Object>> bindBbGodd(@Query("accessToken") String accessToken);
}
