/*
 * Rewrites each outgoing request when the device reports no usable network so that OkHttp answers
 * it from its cache alone. With a network, the request passes through unchanged.
 */
package com.velmevan.library.http;

import android.content.Context;

import com.velmevan.library.utils.NetworkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 缓存拦截器：没有网络时只读缓存
 */
public class CaheInterceptor implements Interceptor {
    private Context context;

    public CaheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // FORCE_CACHE makes OkHttp serve a stored response or fail with a 504 instead of touching
        // the network.
        if (!NetworkUtils.isAvailable(context)) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        return chain.proceed(request);
    }
}
