package app.base.net.factory;

import retrofit2.Retrofit;

/** app.net.NetRetrofit under the name this package calls it by. */
public final class NetParamsFactory {
    public static Retrofit getRetrofit() {
        return app.net.NetRetrofit.getRetrofit();
    }
}
