/*
 * The payment parameters sit under "result", next to whatever fields BaseResp maps from the same
 * response. The fields have getters but no setters, so only Gson fills them, by reflection.
 */
package com.example.sweetjujubecall.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat Pay order (payment goPay), read with Gson: field names are the JSON keys.
 */
public class WeixinBean extends BaseResp {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * "package" is a Java keyword and cannot be a field name, so the annotation maps that JSON
         * key onto packageX.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
