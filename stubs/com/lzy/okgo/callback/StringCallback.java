package com.lzy.okgo.callback;

import java.io.IOException;

/**
 * Stands in for OkGo's StringCallback (com.lzy.okgo): the body is the response text.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws IOException {
        return response.body().string();
    }
}
