package app.net;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.Map;

import app.common.ApiConfig;
import app.home.ProviderModule;
import app.http.util.JsonUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the calls that answer retrofit2.Call&lt;BaseNetResponse&lt;T&gt;&gt; (the mall's
 * ApiClient, ApiManager, NetClient, RetrofitManager... are this class under their names). It shares
 * the app client's OkHttp, so the token headers and AuthInterceptor apply; callbacks run on the main thread.
 */
public class NetRetrofit {
    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(new ApiConfig().getApiUrl())
                    .client(ProviderModule.Companion.getInstance().getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }

    public static Retrofit getInstance() {
        return getRetrofit();
    }

    /** The params as a JSON body. */
    public static RequestBody toRequestBody(Map<String, ?> params) {
        return RequestBody.create(JsonUtils.toJson(params), MediaType.get("application/json; charset=utf-8"));
    }

    /** One image as the multipart part "file". */
    public static MultipartBody.Part toImagePart(File file) {
        return MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(file, MediaType.get("image/*")));
    }
}
