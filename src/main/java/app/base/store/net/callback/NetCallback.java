package app.base.store.net.callback;

/** app.net.BaseNetCallback under the name this package calls it by. */
public abstract class NetCallback<T> extends app.net.BaseNetCallback<T> {
}
