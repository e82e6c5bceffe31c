// Stands in for NoHttp (com.yanzhenjie.nohttp), which no registry serves: the failure of a request that got no HTTP response.
package com.yanzhenjie.nohttp.error;

public class NetworkError extends Exception {

    public NetworkError(String message, Throwable cause) {
        super(message, cause);
    }
}
