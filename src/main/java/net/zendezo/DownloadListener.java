package net.zendezo;

/**
 * FileDownloadTask calls these on the main thread, and calls only one of onSuccess or onFailure
 * per run.
 */
public interface DownloadListener {

    void onStart();

    void onSuccess();

    void onFailure();

    /**
     * @param percent 下载进度百分比
     * @param speed   B/S
     */
    void onProgress(int percent, long speed);
}
