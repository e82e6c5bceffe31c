// Stands in for NoHttp (com.yanzhenjie.nohttp), which no registry serves: the outcome of one request, either the parsed data
// or the exception that ended it.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

public class Response<T> {

    private final String url;
    private final Headers headers;
    private final T data;
    private final Exception exception;
    private final g_2<T> result;

    public Response(String url, Headers headers, T data, Exception exception) {
        this(url, headers, data, exception, null);
    }

    public Response(String url, Headers headers, T data, Exception exception, g_2<T> result) {
        this.url = url;
        this.headers = headers;
        this.data = data;
        this.exception = exception;
        this.result = result;
    }

    /** The parser's result (business code a, message b); null when the request failed. */
    public g_2<T> d() {
        return result;
    }

    public String getUrl() {
        return url;
    }

    /** Response code and headers; null when no response arrived. */
    public Headers getHeaders() {
        return headers;
    }

    /** The parsed data. */
    public T get() {
        return data;
    }

    /** True when the request ended without an exception. */
    public boolean isSucceed() {
        return exception == null;
    }

    public boolean b() {
        return isSucceed();
    }

    public Exception getException() {
        return exception;
    }

    public Exception c() {
        return exception;
    }
}
