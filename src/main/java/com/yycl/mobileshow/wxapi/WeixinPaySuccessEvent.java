package com.yycl.mobileshow.wxapi;

/**
 * Posted on EventBus with WeChat Pay's result code once a payment returns; 0 means paid.
 */
public class WeixinPaySuccessEvent {

    private final int code;

    public WeixinPaySuccessEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
