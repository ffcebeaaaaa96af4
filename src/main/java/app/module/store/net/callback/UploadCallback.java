/*
 * Retrofit callback for upload answers, which carry a url instead of data: onResponse sorts each
 * answer into onSuccess with that url or into the one-argument onFailure, and a transport error
 * also ends there, so a subclass implements only the two abstract methods.
 */
package app.module.store.net.callback;

import com.zalnono.common.public_beans.BaseNetUploadImgResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** An upload's answer: code 0 -> onSuccess(body, its url); else onFailure(message). */
public abstract class UploadCallback<T> implements Callback<BaseNetUploadImgResponse<T>> {
    public abstract void onSuccess(BaseNetUploadImgResponse<T> response, T url);

    public abstract void onFailure(String msg);

    @Override
    public void onResponse(Call<BaseNetUploadImgResponse<T>> call, Response<BaseNetUploadImgResponse<T>> response) {
        BaseNetUploadImgResponse<T> body = response.body();
        if (body == null) {
            // A null body, such as Retrofit gives for a non-2xx reply like 500, is reported as
            // "HTTP 500".
            onFailure("HTTP " + response.code());
        } else if (body.getCode() == 0) {
            onSuccess(body, body.getUrl());
        } else {
            onFailure(body.getMessage());
        }
    }

    @Override
    public void onFailure(Call<BaseNetUploadImgResponse<T>> call, Throwable t) {
        // String.valueOf turns a null message into the text "null" rather than passing null on.
        onFailure(String.valueOf(t.getMessage()));
    }
}
