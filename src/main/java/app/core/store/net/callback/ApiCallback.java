package app.core.store.net.callback;

/** app.net.BaseNetCallback under the name this package calls it by. */
public abstract class ApiCallback<T> extends app.net.BaseNetCallback<T> {
}
