/*
 * Reply of the version check: whether an update exists, whether it must be installed, where the
 * APK is and the text that describes it.
 */
package com.example.sweetjujubecall.bean;

public class CheckVersion {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * All four fields are read from the reply and are null or false when absent.
     */
    public static class ResultBean {
        private boolean isUpdate;
        private boolean forceUpdate;
        private String apkUrl;
        private String updateDescription;

        /**
         * Under JavaBeans naming the getter isIsUpdate exposes a boolean property named
         * "isUpdate", the same as the field.
         */
        public boolean isIsUpdate() {
            return isUpdate;
        }

        public void setIsUpdate(boolean isUpdate) {
            this.isUpdate = isUpdate;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        /**
         * Address the new APK is downloaded from when an update is offered.
         */
        public void setApkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
        }

        public String getUpdateDescription() {
            return updateDescription;
        }

        public void setUpdateDescription(String updateDescription) {
            this.updateDescription = updateDescription;
        }
    }
}
