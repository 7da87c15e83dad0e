package com.example.sweetjujubecall.utils.myokgo;

/**
 * Only the POST helpers call requestError; excuteGet never does.
 */
public interface StrCallback {
    /**
     * 请求成功回调
     *
     * @param result
     */
    void requestOk(String result);

    /**
     * 请求失败回调，附带服务器返回的错误信息
     * @param result
     * @param errMsg
     */
    void requestError(String result, String errMsg);
}
