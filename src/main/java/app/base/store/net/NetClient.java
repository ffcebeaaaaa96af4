package app.base.store.net;

/** app.net.NetRetrofit under the name this package calls it by. */
public final class NetClient extends app.net.NetRetrofit {
}
