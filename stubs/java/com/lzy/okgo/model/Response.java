// Stand-in for the OkGo 3 HTTP library.
package com.lzy.okgo.model;

public class Response<T> {
    private final int code;
    private final T body;
    private final Throwable exception;

    /** code is -1 and body null when the request failed with exception. */
    public Response(int code, T body, Throwable exception) {
        this.code = code;
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", body=" + body
                + (exception == null ? "" : ", exception=" + exception) + "}";
    }
}
