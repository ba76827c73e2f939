package com.wy.ad_sdk.model;

import java.util.List;

/** The ads an app position may show, in ranking order. */
public class AdEntity {
    public int pos;
    public List<AdInfo> ads;

    public static class AdInfo {
        public int id;
        public int type;
        public String posId;
    }

    /** Extra data of an in-house ad. */
    public static class AdExt {
        public String appPkgName;
    }
}
