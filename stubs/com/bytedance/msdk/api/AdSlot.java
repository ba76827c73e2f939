// Stand-in for the GroMore mediation SDK's (v1) ad request.
package com.bytedance.msdk.api;

public class AdSlot {
    public static class Builder {
        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
