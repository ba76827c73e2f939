// Stand-in for Pangle's rewarded video ad (only its interaction type is read).
package com.bytedance.sdk.openadsdk;

public interface TTRewardVideoAd {
    int getInteractionType();
}
