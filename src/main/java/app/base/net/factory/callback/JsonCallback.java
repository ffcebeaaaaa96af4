/*
 * Adapts Retrofit callbacks to the app's response wrapper: any delivered response goes to
 * onSuccess, and a transport failure goes to onError.
 */
package app.base.net.factory.callback;

import com.zalnono.common.public_beans.BaseNetResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Hands every parsed answer, whatever its code, to onSuccess; a failed call to onError. */
public abstract class JsonCallback<T> implements Callback<BaseNetResponse<T>> {
    public abstract void onSuccess(BaseNetResponse<T> response, T data);

    public abstract void onError(String msg);

    @Override
    public void onResponse(Call<BaseNetResponse<T>> call, Response<BaseNetResponse<T>> response) {
        BaseNetResponse<T> body = response.body();
        // Retrofit leaves body null on error statuses, so onSuccess then receives null for both
        // arguments.
        onSuccess(body, body == null ? null : body.getData());
    }

    @Override
    public void onFailure(Call<BaseNetResponse<T>> call, Throwable t) {
        onError(t.getMessage());
    }
}
