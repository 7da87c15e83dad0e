package listener;

/**
 * Stands in for the update library's Md5CheckResultListener (UpdateAppUtils): told whether the
 * downloaded APK's signature MD5 matches the installed app's.
 */
public interface Md5CheckResultListener {
    void onResult(boolean result);
}
