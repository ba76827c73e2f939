// Stand-in for the GroMore mediation SDK's rewarded video request.
package com.bytedance.msdk.api.v2.slot;

import java.util.HashMap;
import java.util.Map;

public class GMAdSlotRewardVideo {
    public String userId;
    public final Map<String, String> customData = new HashMap<>();

    public static class Builder {
        private final GMAdSlotRewardVideo slot = new GMAdSlotRewardVideo();

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        /**
         * Only the user id and custom data are kept; this and the other setters drop values the
         * SDK's slot stores.
         */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setDownloadType(int type) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setBidNotify(boolean notify) {
            return this;
        }

        public Builder setCustomData(Map<String, String> data) {
            slot.customData.putAll(data);
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return slot;
        }
    }
}
