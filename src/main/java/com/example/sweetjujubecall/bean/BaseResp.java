package com.example.sweetjujubecall.bean;

/**
 * Common envelope of the server's replies: success is "true" or true when the call worked.
 */
public class BaseResp {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
