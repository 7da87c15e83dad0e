/*
 * Sends GET, form POST and file-upload POST requests through OkGo and runs each response body
 * through the same checks: the body must parse as JSON, and its success flag picks between
 * StrCallback.requestOk and failure handling. Each helper returns as soon as the request is
 * queued, and the callback runs later from OkGo's StringCallback. Failure handling differs: a GET
 * shows server failures as toasts, the POSTs pass them to requestError, and on transport errors
 * only the GET calls back.
 */
package com.example.sweetjujubecall.utils.myokgo;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * okgo
 */

public class OkGoUtils {

    /**
     * 发送 Get 请求，附带渠道、版本、设备和用户id参数
     *
     * @param URl
     * @param params
     * @param back
     * @param myCallback
     */
    public static void excuteGet(String URl, Map<String, String> params, final int back, final StrCallback myCallback) {
        // Four stored values (channel, version, device, user id) are read from SPUtils on every
        // call and attached ahead of the caller's params.
        OkGo.<String>get(URl)
                .params("channel", SPUtils.getInstance().getString("ChannelName"))
                .params("version", SPUtils.getInstance().getString("AppVersionCode"))
                .params("device", SPUtils.getInstance().getString("Device"))
                .params("user_id", SPUtils.getInstance().getString("user_id"))
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // 网络请求成功后，对返回值进行全局处理

                        String result = response.body();
                        // A body that does not parse shows a toast, and neither callback method
                        // runs.
                        if (FastJsonUtils.isJSon(result)) {
                            if (FastJsonUtils.getResult(result)) {
                                myCallback.requestOk(result);
                            } else {
                                // Server-reported failures never reach myCallback here: code 500
                                // gets a long toast of failDesc and any other code a short one.
                                // The code is compared as text, so a numeric 500 also matches.
                                if ("500".equals(FastJsonUtils.getValue(result, "code"))) {
                                    ToastUtils.showLong(FastJsonUtils.getValue(result, "failDesc"));
                                } else {
                                    ToastUtils.showShort(FastJsonUtils.getValue(result, "failDesc"));
                                }
                            }
                        } else {
                            ToastUtils.showLong("数据格式异常");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport errors show the exception message as a toast and reach
                        // myCallback.requestError with no result.
                        super.onError(response);
                        //网络请求错误后，对错误信息进行全局处理
                        ToastUtils.showLong(response.getException().getMessage());
                        // The result argument is null because no body was received.
                        myCallback.requestError(null, response.getException().getMessage());
                    }
                });
    }


    /**
     * 发送 Post请求
     *
     * @param URl
     * @param params
     * @param back
     * @param myCallback
     */

    public static void excutePost(final String URl, HashMap<String, String> params, final int back, final StrCallback myCallback) {
        // isSpliceUrl(true) makes OkGo write the params into the URL query string.
        OkGo.<String>post(URl).isSpliceUrl(true).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // 网络请求成功后，对返回值进行全局处理
                String result = response.body();

                if (FastJsonUtils.isJSon(result)) {
                    // On failure, the raw body and its failDesc go to requestError, and showing
                    // them is left to the caller.
                    if (FastJsonUtils.getResult(result)) {
                        myCallback.requestOk(result);
                    } else {
                        // 错误
                        myCallback.requestError(result, FastJsonUtils.getErrMsg(result));
                    }
                } else {
                    ToastUtils.showLong("数据格式异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Unlike excuteGet, a transport error here only shows a toast, and myCallback is
                // never called.
                super.onError(response);
                //网络请求错误后，对错误信息进行全局处理
                ToastUtils.showLong(response.getException().getMessage());
            }
        });
    }


    /**
     * 发送 Post请求，上传文件
     *
     * @param URl
     * @param files
     * @param back
     * @param myCallback
     */

    public static void excutePostFile(final String URl, List<File> files, final int back, final StrCallback myCallback) {
        // All files go under the single multipart field name "files".
        OkGo.<String>post(URl).isSpliceUrl(true).addFileParams("files", files).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // 网络请求成功后，对返回值进行全局处理
                String result = response.body();
                // The raw body is logged before any checks.
                LogUtils.d("onSuccess", result);

                // Same body handling as excutePost.
                if (FastJsonUtils.isJSon(result)) {
                    if (FastJsonUtils.getResult(result)) {
                        myCallback.requestOk(result);
                    } else {
                        // 错误
                        myCallback.requestError(result, FastJsonUtils.getErrMsg(result));
                    }
                } else {
                    ToastUtils.showLong("数据格式异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                //网络请求错误后，对错误信息进行全局处理
                ToastUtils.showLong(response.getException().getMessage());
            }
        });
    }

}
