package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

import java.io.IOException;

/**
 * Stands in for OkGo's AbsCallback (com.lzy.okgo): convertResponse runs on the HTTP thread for a 2xx
 * response; onSuccess or onError follows on the main thread.
 */
public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws IOException;

    public abstract void onSuccess(Response<T> response);

    /** Transport failures and non-2xx answers; the response carries the exception. */
    public void onError(Response<T> response) {
    }
}
