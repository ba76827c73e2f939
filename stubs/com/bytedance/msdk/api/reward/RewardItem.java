// Stand-in for the GroMore mediation SDK's reward check.
package com.bytedance.msdk.api.reward;

public interface RewardItem {
    boolean rewardVerify();
}
