/*
 * Plain data filled from the server's config reply and held by AdConfigData. An int field missing
 * from the reply reads as 0, and a missing adEncourage stays null.
 */
package com.wy.ad_sdk.model.task;

/** The remote ad config. */
public class AdConfig {
    public int backAdEcpm;
    public int adCashPro1;
    public int adCashPro2;
    public int videoEndShow;
    public AdEncourage adEncourage;

    /** The install-task settings: trial time, time-outs, caps and per-network chances. */
    public static class AdEncourage {
        public int playTime;
        public int timeOut;
        public int unInstallCount;
        public int videoCount;
        public int unInstallProbability_GDT;
        public int unInstallProbability_TT;
        public int unInstallProbability_KS;
        public int unInstallProbability_SIGMOB;
        public int videoProbability_GDT;
        public int videoProbability_YLB;
        public int videoProbability_KS;
        public int videoProbability_TT;
        public int videoProbability_SIGMOB;
        public int goldNum;
        public String rewardName;

        @Override
        public String toString() {
            // The text omits the per-network probability fields.
            return "AdEncourage{playTime=" + playTime + ", timeOut=" + timeOut + ", unInstallCount=" + unInstallCount
                    + ", videoCount=" + videoCount + ", goldNum=" + goldNum + ", rewardName=" + rewardName + "}";
        }
    }
}
