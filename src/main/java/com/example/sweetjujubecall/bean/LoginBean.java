package com.example.sweetjujubecall.bean;

/**
 * Login reply: the success envelope plus the signed-in user's id and VIP flag.
 */
public class LoginBean extends BaseResp {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Null when the reply has no result, so callers must check it before reading.
     */
    public static class ResultBean {
        private int userId;
        private boolean is_vip;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Under JavaBeans naming the getter isIs_vip exposes a boolean property named "is_vip",
         * matching the field.
         */
        public boolean isIs_vip() {
            return is_vip;
        }

        public void setIs_vip(boolean is_vip) {
            this.is_vip = is_vip;
        }
    }
}
