package com.example.sweetjujubecall.utils.myokgo;

/**
 * The POST helpers call requestError for a failed result; excuteGet calls it for a transport
 * error, with no result.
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
