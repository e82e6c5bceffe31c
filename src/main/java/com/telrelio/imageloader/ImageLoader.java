/*
 * Sets up Fresco through a lazily created singleton so that image downloads go through an OkHttp
 * client using SslHelper's socket factory and carrying a "refer" header built from the given
 * version. Images are decoded as RGB_565, with downsampling and network resize/rotate turned on.
 * Callers take the instance from getInstance() and call init before any Fresco-backed view, such
 * as WebImageView, is used.
 */
package com.telrelio.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import ssl.SslHelper;

public final class ImageLoader {

    /**
     * Volatile so that the double-checked locking below hands other threads a fully constructed
     * instance.
     */
    private static volatile ImageLoader instance;

    private ImageLoader() {

    }

    /**
     * DCL 单例
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                // This second check under the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    private void initFresco(Context context, String version) {
        // The version is appended as given, with no escaping; version "2.1" yields the query
        // "?version=2.1".
        final String referUrl = "http://app.imageloader.example?version=" + version;
        Fresco.initialize(context, OkHttpImagePipelineConfigFactory.newBuilder(
                context,
                new OkHttpClient.Builder()
                        .sslSocketFactory(SslHelper.getSocketFactory())
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                // Every request the pipeline sends gets this header, under the
                                // name "refer" exactly as spelled.
                                Request request = chain.request().newBuilder().addHeader("refer", referUrl).build();
                                return chain.proceed(request);
                            }
                        })
                        .build()
        )
                .setDownsampleEnabled(true)
                .setResizeAndRotateEnabledForNetwork(true)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .build());
    }

    /**
     * 初始化图片加载引擎（Fresco）
     */
    public void init(Context context, String version) {
        initFresco(context, version);
    }
}
