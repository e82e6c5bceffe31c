// Stands in for NoHttp (com.yanzhenjie.nohttp), which no registry serves: the client that runs requests, synchronously on the
// caller's thread or queued on worker threads with the listener called on the main thread, applies the interceptor, and
// cancels requests by their sign (b).
package com.yanzhenjie.nohttp;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.a_2;
import com.yanzhenjie.nohttp.rest.c_2;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class m_2 {

    private static final m_2 INSTANCE = new m_2();

    public static m_2 d() {
        return INSTANCE;
    }

    private final Set<c_2<?>> active = ConcurrentHashMap.newKeySet();
    private final ExecutorService workers;
    private volatile a_2 interceptor;
    private volatile Handler mainHandler;

    private m_2() {
        AtomicInteger count = new AtomicInteger();
        workers = Executors.newFixedThreadPool(3, r -> {
            Thread t = new Thread(r, "NoHttp-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
    }

    public void setInterceptor(a_2 value) {
        interceptor = value;
    }

    /** Runs the request on the calling thread. */
    public <T> Response<T> execute(c_2<T> request) {
        active.add(request);
        try {
            a_2 i = interceptor;
            if (i != null) i.a(request);
            Response<T> response = request.perform();
            Exception e = response.getException();
            if (e != null && i != null) {
                Exception replaced = i.b(e);
                if (replaced != null && replaced != e) {
                    response = new Response<>(response.getUrl(), response.getHeaders(), null, replaced);
                }
            }
            return response;
        } finally {
            active.remove(request);
        }
    }

    /** Queues the request; the listener hears of it on the main thread unless it is canceled first. */
    public <T> void add(int what, c_2<T> request, OnResponseListener<T> listener) {
        active.add(request);
        post(() -> {
            if (!request.isCanceled()) listener.onStart(what);
        });
        workers.execute(() -> {
            Response<T> response = execute(request);
            post(() -> {
                if (request.isCanceled()) return;
                if (response.isSucceed()) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
                listener.onFinish(what);
            });
        });
    }

    /** Cancels every queued or running request whose sign is the given object. */
    public void b(Object sign) {
        if (sign == null) return;
        for (c_2<?> request : active) {
            if (request.getCancelSign() == sign) {
                request.cancel();
                active.remove(request);
            }
        }
    }

    private void post(Runnable r) {
        Handler h = mainHandler;
        if (h == null) {
            h = new Handler(Looper.getMainLooper());
            mainHandler = h;
        }
        h.post(r);
    }
}
