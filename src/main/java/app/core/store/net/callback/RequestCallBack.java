package app.core.store.net.callback;

/** app.net.BaseNetCallback under the name this package calls it by. */
public abstract class RequestCallBack<T> extends app.net.BaseNetCallback<T> {
    public abstract void onError(String msg);

    @Override
    public void onFailure(String msg) {
        onError(msg);
    }
}
