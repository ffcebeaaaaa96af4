package app.module.store.net;

import java.util.Map;

import okhttp3.RequestBody;

/** app.net.NetRetrofit under the name this package calls it by. */
public final class ApiClient extends app.net.NetRetrofit {
    public static RequestBody buildParams(Map<String, ?> params) {
        return toRequestBody(params);
    }
}
