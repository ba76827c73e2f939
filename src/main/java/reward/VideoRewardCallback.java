package reward;

/**
 * Told when a reward video was watched to the end, with the price (ecpm) it reported.
 */
public interface VideoRewardCallback {
    void videoComplete(int ecpm);
}
