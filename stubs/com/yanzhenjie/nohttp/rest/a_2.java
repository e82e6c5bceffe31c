// Stands in for NoHttp (com.yanzhenjie.nohttp), which no registry serves: the interceptor that sees each request before it is
// sent (a) and each failure before it is delivered (b, which may replace the exception).
package com.yanzhenjie.nohttp.rest;

public interface a_2 {

    void a(c_2<?> request);

    Exception b(Exception exception);
}
