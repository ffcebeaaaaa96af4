package com.zalnono.common.public_beans;

/** The answer envelope of the Retrofit calls: code 0 = success. */
public class BaseNetResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
