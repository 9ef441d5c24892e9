// Stand-in for the OkGo 3 HTTP library.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.HttpUrl;

/** Common part of GET and POST; R is the concrete request type, so setters chain. */
public abstract class Request<T, R extends Request<T, R>> {
    /** Sent calls whose callback has not run yet. */
    private static final Set<Call> PENDING = Collections.synchronizedSet(new HashSet<Call>());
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

    /** Cancels the pending calls made with this tag; their callbacks are not called. */
    public static void cancel(Object tag) {
        synchronized (PENDING) {
            for (Call call : PENDING) {
                if (tag.equals(call.request().tag())) call.cancel();
            }
        }
    }

    /** Sends the request on OkHttp's threads; the callback runs on the main looper unless cancelled. */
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
            fail(main, null, callback, new IOException("bad url: " + url, e));
            return;
        }
        setMethod(builder);
        Call sent = OkGo.getOkHttpClient().newCall(builder.build());
        PENDING.add(sent);
        sent.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(main, call, callback, e);
            }

            @Override
            public void onResponse(final Call call, okhttp3.Response raw) {
                try {
                    final Response<T> response = new Response<>(raw.code(), callback.convertResponse(raw), null);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PENDING.remove(call) && !call.isCanceled()) callback.onSuccess(response);
                        }
                    });
                } catch (IOException e) {
                    fail(main, call, callback, e);
                } finally {
                    raw.close();
                }
            }
        });
    }

    /** Reports e to onError, unless call (null when none was sent) was cancelled. */
    private void fail(Handler main, final Call call, final Callback<T> callback, Throwable e) {
        final Response<T> response = new Response<>(-1, null, e);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (call == null || PENDING.remove(call) && !call.isCanceled()) callback.onError(response);
            }
        });
    }
}
