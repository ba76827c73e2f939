package download;

import util.ActionCallback;

/** An app install the SDK waits for; ReceiverApps reports the install. */
public interface DownloadTask {
    boolean isDownloaded();

    void onInstalled();

    void setPackageName(String packageName);

    int interval();

    ActionCallback downloadedCall();

    String packageName();

    boolean hasAward();

    int source();
}
