package app.net.api;

import com.zalnono.net.bean.CoreBaseModel;

import io.reactivex.Observable;

import java.util.Map;

import lib.annotation.nullness.NonNullValue;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * description  : 提供Retrofit请求接口方法
 */
public interface ApiService {

    /**
     * 使用POST提交Json数据
     */
    @POST
    @NonNullValue
    Observable<CoreBaseModel> postJson(@Url @NonNullValue String url, @Body @NonNullValue Object params);

    /**
     * 使用GET拼接参数
     */
    @GET
    @NonNullValue
    Observable<CoreBaseModel> getWithQuery(@Url @NonNullValue String url, @QueryMap @NonNullValue Map<String, Object> params);

    /**
     * 使用POST，上传文件
     */
    @POST
    @NonNullValue
    Call<CoreBaseModel> uploadMultipart(@Url @NonNullValue String url, @Body @NonNullValue MultipartBody body);

    /**
     * 使用Post发起form请求
     */
    @FormUrlEncoded
    @POST
    @NonNullValue
    Observable<CoreBaseModel> postFormFields(@Url @NonNullValue String url, @FieldMap @NonNullValue Map<String, Object> params);
}
