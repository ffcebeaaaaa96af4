package app.net;

import com.zalnono.common.public_beans.BaseNetResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The one callback of the calls that answer BaseNetResponse (the mall's ApiCallback, NetCallback,
 * ResponseCallback, RequestCallBack... are this class under their names): code 0 -> onSuccess(body,
 * data); another code -> onFailure(message); a failed call -> onFailure(its message).
 */
public abstract class BaseNetCallback<T> implements Callback<BaseNetResponse<T>> {
    public abstract void onSuccess(BaseNetResponse<T> response, T data);

    public abstract void onFailure(String msg);

    @Override
    public void onResponse(Call<BaseNetResponse<T>> call, Response<BaseNetResponse<T>> response) {
        BaseNetResponse<T> body = response.body();
        if (body == null) {
            onFailure("HTTP " + response.code());
        } else if (body.getCode() == 0) {
            onSuccess(body, body.getData());
        } else {
            onFailure(body.getMessage());
        }
    }

    @Override
    public void onFailure(Call<BaseNetResponse<T>> call, Throwable t) {
        onFailure(String.valueOf(t.getMessage()));
    }
}
