// Stand-in for the OkGo 3 HTTP library.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

import java.io.IOException;

public interface Callback<T> {
    /** Turns the raw reply into the body type; runs on the background thread. */
    T convertResponse(okhttp3.Response response) throws IOException;

    /** The server answered (any status code); runs on the main looper. */
    void onSuccess(Response<T> response);

    /** The server could not be reached; runs on the main looper. */
    void onError(Response<T> response);
}
