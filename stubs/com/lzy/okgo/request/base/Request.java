package com.lzy.okgo.request.base;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Stands in for OkGo's request base (com.lzy.okgo): collects the params and runs the call on OkHttp's
 * threads; the callback gets exactly one onSuccess or onError, on the main thread.
 */
public abstract class Request<T, R extends Request<T, R>> {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    /** A later value for the same key replaces the earlier one. */
    public R params(String key, String value) {
        params.put(key, value);
        return self();
    }

    /** A null map adds nothing. */
    public R params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return self();
    }

    public void execute(final AbsCallback<T> callback) {
        CLIENT.newCall(generateRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<T>(null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                Response<T> response;
                try (okhttp3.Response raw = rawResponse) {
                    if (!raw.isSuccessful()) {
                        throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    }
                    response = new Response<>(callback.convertResponse(raw), null);
                } catch (Exception e) {
                    response = new Response<>(null, e);
                }
                deliver(callback, response);
            }
        });
    }

    /**
     * The URL with the params URL-encoded and appended to its query (after any query it has).
     * Characters that a strict server refuses raw (JSON braces that a caller puts in the URL itself)
     * are sent percent-encoded, which decodes to the same query.
     */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return HttpUrl.get(builder.build().uri());
    }

    protected abstract okhttp3.Request generateRequest();

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    private static <T> void deliver(final AbsCallback<T> callback, final Response<T> response) {
        HttpUtils.runOnUiThread(() -> {
            if (response.getException() == null) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
        });
    }
}
