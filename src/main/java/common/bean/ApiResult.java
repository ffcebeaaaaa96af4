/*
 * Generic envelope holding a status code, a message and a payload of type T, with public fields
 * and plain accessors.
 */
package common.bean;

import com.google.gson.annotations.SerializedName;

public class ApiResult<T> {


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int code;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Binds msg to the JSON key "msg" when Gson serializes or parses.
     */
    @SerializedName("msg")
    public String msg;
    public T data;
}
