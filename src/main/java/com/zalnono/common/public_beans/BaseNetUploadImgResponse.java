/*
 * Wraps an image upload reply: a url of caller-chosen type T, an int code and a message, with Gson
 * filling message from the key msg.
 */
package com.zalnono.common.public_beans;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike the other beans here, it is not Serializable.
 */
@Keep
public class BaseNetUploadImgResponse<T> {

    public T url;
    public int code;
    @SerializedName("msg")
    public String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getUrl() {
        return url;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUrl(T url) {
        this.url = url;
    }
}
