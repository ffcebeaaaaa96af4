package app.core.store.net;

import java.util.Map;

import okhttp3.RequestBody;

/** app.net.NetRetrofit under the name this package calls it by. */
public final class ApiManager extends app.net.NetRetrofit {
    public static RequestBody getRequestBody(Map<String, ?> params) {
        return toRequestBody(params);
    }
}
