package model;

/**
 * Stands in for the update library's UpdateConfig (UpdateAppUtils): how the update is offered and
 * downloaded.
 */
public class UpdateConfig {
    private boolean checkWifi;
    private boolean needCheckMd5;
    private boolean force;
    private boolean alwaysShow;
    private boolean alwaysShowDownLoadDialog;

    /** Off Wi-Fi, the download asks first. */
    public void setCheckWifi(boolean checkWifi) {
        this.checkWifi = checkWifi;
    }

    /** The downloaded APK's signature MD5 is compared with the installed app's. */
    public void setNeedCheckMd5(boolean needCheckMd5) {
        this.needCheckMd5 = needCheckMd5;
    }

    /** The dialog has no cancel and stays up. */
    public void setForce(boolean force) {
        this.force = force;
    }

    /** The dialog shows on every update() call (this stand-in keeps no "ignored" version, so it always does). */
    public void setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
    }

    /** The dialog stays up during the download and shows its progress. */
    public void setAlwaysShowDownLoadDialog(boolean alwaysShowDownLoadDialog) {
        this.alwaysShowDownLoadDialog = alwaysShowDownLoadDialog;
    }

    public boolean isCheckWifi() {
        return checkWifi;
    }

    public boolean isNeedCheckMd5() {
        return needCheckMd5;
    }

    public boolean isForce() {
        return force;
    }

    public boolean isAlwaysShowDownLoadDialog() {
        return alwaysShowDownLoadDialog;
    }
}
