// Stand-in for the OkGo 3 HTTP library.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    /** Sends json as the body (application/json); without it the body is empty. */
    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected void setMethod(okhttp3.Request.Builder builder) {
        builder.post(json == null ? RequestBody.create(null, new byte[0]) : RequestBody.create(JSON, json));
    }
}
