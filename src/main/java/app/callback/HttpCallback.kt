/*
 * Turns NoHttp's OnResponseListener events into subclass hooks: success calls onResponse and then
 * onSuccess with the unwrapped body, failure calls onError, and finish calls onFinish2. The
 * `callback` field is the listener object to register.
 */
package app.callback

import com.telrelio.network.response.BusinessRequestException
import com.yanzhenjie.nohttp.rest.OnResponseListener
import com.yanzhenjie.nohttp.rest.Response

abstract class HttpCallback<T> {
    open fun onResponse(i: Int, response: Response<T>?, data: T?) {}
    abstract fun onError(exception: Exception?, businessException: BusinessRequestException?)
    open fun onFinish2() {}
    abstract fun onSuccess(data: T?)

    val callback: OnResponseListener<T> = object : OnResponseListener<T> {
        override fun onStart(i: Int) {}
        override fun onSucceed(i: Int, response: Response<T>?) {
            // Both hooks get the same body, and a null response gives them null data.
            onResponse(i, response, response?.`get`())
            onSuccess(response?.`get`())
        }

        override fun onFailed(i: Int, response: Response<T>) {
            val exception = response.exception
            // An exception that is not a BusinessRequestException reaches onError only as the
            // first argument, with the second null.
            val error = exception as? BusinessRequestException
            onError(exception, error)
        }

        override fun onFinish(i: Int) {
            this@HttpCallback.onFinish2()
        }
    }
}
