package com.core.store.net;

/** app.net.NetRetrofit under the name this package calls it by. */
public final class ApiClient extends app.net.NetRetrofit {
}
