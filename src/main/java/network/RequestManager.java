package network;

import android.content.Context;

import app.callback.HttpCallback;
import app.net.ApiRequest;
import app.net.StringApiRequest;
import app.net.TypedApiRequest;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.m_2;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.a_2;
import com.yanzhenjie.nohttp.rest.c_2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Map;

/**
 * Sends the app's ApiRequests through the NoHttp client. The synchronous calls (execute, executeSync, syncRequest,
 * request, requestSync, executeForResult, i) return the parsed response on the calling thread; the asynchronous ones
 * (enqueue, execute, request, send, sendRequest, add, load, submit, requestAsync, asyncRequest, requestLogin) call the
 * HttpCallback back on the main thread. Requests are cancelled by the sign set with ApiRequest.setCancelSign/setTag.
 * The many names are those that the app's files call. Written in Java so that Kotlin callers get the response as a
 * platform type, which they use both as nullable and as non-null.
 */
public final class RequestManager {

    private static final RequestManager INSTANCE = new RequestManager();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public static RequestManager instance() {
        return INSTANCE;
    }

    public static RequestManager get() {
        return INSTANCE;
    }

    public static RequestManager f() {
        return INSTANCE;
    }

    private final m_2 client = m_2.d();

    private RequestManager() {
    }

    /** Registers the interceptor that signs every request and maps its failures. */
    public void init(Context context, a_2 interceptor) {
        client.setInterceptor(interceptor);
    }

    //=======================================
    // synchronous: the response parsed into T
    //=======================================
    public <T> Response<T> execute(ApiRequest request, Class<? extends T> clazz) {
        return run(request, clazz);
    }

    public <T> Response<T> execute(ApiRequest request, Type type) {
        return run(request, type);
    }

    public <T> Response<T> executeSync(ApiRequest request, Class<? extends T> clazz) {
        return run(request, clazz);
    }

    public <T> Response<T> executeSync(ApiRequest request, Type type) {
        return run(request, type);
    }

    public <T> Response<T> syncRequest(ApiRequest request, Class<? extends T> clazz) {
        return run(request, clazz);
    }

    public <T> Response<T> syncRequest(ApiRequest request, Type type) {
        return run(request, type);
    }

    public <T> Response<T> request(ApiRequest request, Class<? extends T> clazz) {
        return run(request, clazz);
    }

    public <T> Response<T> request(ApiRequest request, Type type) {
        return run(request, type);
    }

    public <T> Response<T> requestSync(ApiRequest request, Class<? extends T> clazz) {
        return run(request, clazz);
    }

    public <T> Response<T> requestSync(ApiRequest request, Type type) {
        return run(request, type);
    }

    public <T> Response<T> executeForResult(ApiRequest request, Class<? extends T> clazz) {
        return run(request, clazz);
    }

    public <T> Response<T> i(ApiRequest request, Type type) {
        return run(request, type);
    }

    /** The response's data field as JSON text. */
    public Response<String> requestString(ApiRequest request) {
        return run(request, String.class);
    }

    //=======================================
    // asynchronous: callback on the main thread
    //=======================================
    public <T> void enqueue(ApiRequest request, HttpCallback<T> callback) {
        queue(request, callback);
    }

    public <T> void execute(ApiRequest request, HttpCallback<T> callback) {
        queue(request, callback);
    }

    public <T> void request(ApiRequest request, HttpCallback<T> callback) {
        queue(request, callback);
    }

    public <T> void send(ApiRequest request, HttpCallback<T> callback) {
        queue(request, callback);
    }

    public <T> void sendRequest(ApiRequest request, HttpCallback<T> callback) {
        queue(request, callback);
    }

    public <T> void add(ApiRequest request, HttpCallback<T> callback) {
        queue(request, callback);
    }

    public <T> void load(ApiRequest request, HttpCallback<T> callback) {
        queue(request, callback);
    }

    public <T> void submit(ApiRequest request, HttpCallback<T> callback) {
        queue(request, callback);
    }

    public <T> void requestAsync(ApiRequest request, HttpCallback<T> callback) {
        queue(request, callback);
    }

    public <T> void asyncRequest(ApiRequest request, HttpCallback<T> callback) {
        queue(request, callback);
    }

    public <T> void requestLogin(ApiRequest request, HttpCallback<T> callback) {
        queue(request, callback);
    }

    //=======================================
    // cancel every request whose sign is the given owner
    //=======================================
    public void cancel(Object sign) {
        client.b(sign);
    }

    public void cancelBySign(Object sign) {
        client.b(sign);
    }

    public void cancelByTag(Object tag) {
        client.b(tag);
    }

    public void cancelRequests(Object sign) {
        client.b(sign);
    }

    public void unregister(Object sign) {
        client.b(sign);
    }

    public void c(Object sign) {
        client.b(sign);
    }

    private <T> Response<T> run(ApiRequest request, Type type) {
        return client.execute(this.<T>build(request, type));
    }

    private <T> void queue(ApiRequest request, HttpCallback<T> callback) {
        client.add(0, this.<T>build(request, callbackType(callback)), callback.getCallback());
    }

    /** A String type gets the data field as text; any other type gets it parsed by Gson. */
    @SuppressWarnings("unchecked")
    private <T> c_2<T> build(ApiRequest request, Type type) {
        String url = request.getUrl();
        RequestMethod method = request.getMethod();
        if (method == null) method = RequestMethod.GET;
        c_2<T> httpRequest;
        if (type == String.class) {
            httpRequest = (c_2<T>) new StringApiRequest(url, method);
        } else {
            httpRequest = new TypedApiRequest<T>(url, method, type);
        }
        for (Map.Entry<String, Object> param : request.collectParams().entrySet()) {
            httpRequest.add(param.getKey(), param.getValue());
        }
        httpRequest.setCancelSign(request.getCancelSign());
        return httpRequest;
    }

    /** The T of the callback's HttpCallback<T>, or Object when its class does not fix it. */
    private static Type callbackType(HttpCallback<?> callback) {
        Class<?> cls = callback.getClass();
        while (cls != null && cls != HttpCallback.class) {
            Type parent = cls.getGenericSuperclass();
            if (parent instanceof ParameterizedType && ((ParameterizedType) parent).getRawType() == HttpCallback.class) {
                Type arg = ((ParameterizedType) parent).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) return arg;
                if (arg instanceof WildcardType && ((WildcardType) arg).getUpperBounds().length > 0) {
                    return ((WildcardType) arg).getUpperBounds()[0];
                }
                return Object.class;
            }
            cls = cls.getSuperclass();
        }
        return Object.class;
    }
}
