/*
 * Ten callbacks a listener implements to follow one video ad: showing, clicks, download progress,
 * install, reward, skip and close.
 */
package adlistener;

import android.view.View;

/** Events of a shown video ad. */
public interface RewardAdListener {
    void onVideoComplete();

    void onAdClick(View view);

    void onAdShow();

    void onAdClose();

    void onDownloadStart();

    void onDownloadFinished();

    void onDownLoading(long total, long current);

    void onInstalled();

    void onReward();

    void onSkipped();
}
