// Stand-in for the OkGo 3 HTTP library.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

/** Common part of GET and POST; R is the concrete request type, so setters chain. */
public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected Object tag;
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /** Ignored: the stand-in keeps no cache. */
    public R cacheKey(String cacheKey) {
        return self();
    }

    /** Ignored: the stand-in keeps no cache. */
    public R cacheMode(CacheMode cacheMode) {
        return self();
    }

    /** Added to the URL as a query parameter. */
    public R params(String key, String value) {
        params.put(key, value);
        return self();
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    /** Sets the method (and body) on the builder. */
    protected abstract void setMethod(okhttp3.Request.Builder builder);

    /** Sends the request on OkHttp's threads; the callback runs on the main looper. */
    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        try {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(urlBuilder.build());
        } catch (IllegalArgumentException e) {
            fail(main, callback, new IOException("bad url: " + url, e));
            return;
        }
        setMethod(builder);
        OkGo.getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(main, callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    final Response<T> response = new Response<>(raw.code(), callback.convertResponse(raw), null);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(response);
                        }
                    });
                } catch (IOException e) {
                    fail(main, callback, e);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private void fail(Handler main, final Callback<T> callback, Throwable e) {
        final Response<T> response = new Response<>(-1, null, e);
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(response);
            }
        });
    }
}
