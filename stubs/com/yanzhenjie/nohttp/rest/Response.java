// Stands in for NoHttp (com.yanzhenjie.nohttp), which no registry serves: the outcome of one request, either the parsed data
// or the exception that ended it.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

public class Response<T> {

    private final String url;
    private final Headers headers;
    private final T data;
    private final Exception exception;

    public Response(String url, Headers headers, T data, Exception exception) {
        this.url = url;
        this.headers = headers;
        this.data = data;
        this.exception = exception;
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
