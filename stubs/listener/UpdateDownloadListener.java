package listener;

/**
 * Stands in for the update library's UpdateDownloadListener (UpdateAppUtils): the APK download's
 * start, progress in percent, end or failure.
 */
public interface UpdateDownloadListener {
    void onStart();

    void onDownload(int progress);

    void onFinish();

    void onError(Throwable t);
}
