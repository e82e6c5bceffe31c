// Stands in for NoHttp (com.yanzhenjie.nohttp), which no registry serves: what a request's parser makes of a response body
// (business code, message and parsed data).
package com.yanzhenjie.nohttp.rest;

public class g_2<T> {

    private final int code;
    private final String msg;
    private final T data;
    /** The business code and message under the names callers read. */
    public final int a;
    public final String b;

    public g_2(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.a = code;
        this.b = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
