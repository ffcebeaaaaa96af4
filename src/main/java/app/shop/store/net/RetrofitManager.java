package app.shop.store.net;

import java.util.Map;

import okhttp3.RequestBody;

/** app.net.NetRetrofit under the name this package calls it by. */
public final class RetrofitManager extends app.net.NetRetrofit {
    public static RequestBody createBody(Map<String, ?> params) {
        return toRequestBody(params);
    }
}
