/*
 * A Retrofit converter factory that turns every response body into the requested type with one
 * shared Gson instance, whatever the target type or annotations. Each converter reads the body as
 * a character stream and closes it afterwards, whether parsing succeeds or throws.
 */
package com.velmevan.library.http;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson 解析响应体。整个 {code, message, data} 原样交给订阅者，code 由各个回调自己判断
 * （0 成功，2 重新登录）；解析失败抛出 JsonSyntaxException，ProgressSubscriber 提示“数据解析异常”。
 */
public class ResponseConvertFactory extends Converter.Factory {
    private final Gson gson;

    public static ResponseConvertFactory create() {
        return new ResponseConvertFactory(new Gson());
    }

    private ResponseConvertFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new GsonResponseBodyConverter<>(gson, type);
    }

    /**
     * Holds the Gson instance and the target type that Retrofit resolved for one service method.
     */
    static final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final Type type;

        GsonResponseBodyConverter(Gson gson, Type type) {
            this.gson = gson;
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                return gson.fromJson(value.charStream(), type);
            } finally {
                // Closing in finally releases the body's connection even when Gson throws on
                // malformed JSON.
                value.close();
            }
        }
    }
}
