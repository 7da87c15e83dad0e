package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Stands in for OkGo's PostRequest (com.lzy.okgo): the params go into the URL's query when isSpliceUrl
 * is set, else into the form body; files make the body multipart.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {
    /**
     * Every file part is sent as application/octet-stream in this stub, unlike OkGo, which guesses
     * each file's content type from its name.
     */
    private static final MediaType FILE_TYPE = MediaType.get("application/octet-stream");

    private boolean isSpliceUrl;
    private final Map<String, List<File>> fileParams = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> isSpliceUrl(boolean isSpliceUrl) {
        this.isSpliceUrl = isSpliceUrl;
        return this;
    }

    public PostRequest<T> addFileParams(String key, List<File> files) {
        fileParams.put(key, files);
        return this;
    }

    @Override
    protected okhttp3.Request generateRequest() {
        Map<String, String> bodyParams = isSpliceUrl ? new LinkedHashMap<>() : params;
        RequestBody body;
        if (fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : bodyParams.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : bodyParams.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, List<File>> files : fileParams.entrySet()) {
                for (File file : files.getValue()) {
                    multipart.addFormDataPart(files.getKey(), file.getName(), RequestBody.create(FILE_TYPE, file));
                }
            }
            body = multipart.build();
        }
        HttpUrl httpUrl = isSpliceUrl ? urlWithParams() : HttpUrl.get(url);
        return new okhttp3.Request.Builder().url(httpUrl).post(body).build();
    }
}
