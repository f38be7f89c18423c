/*
 * Integer codes for ad networks, ad formats and ad event kinds. Each group numbers its values from
 * 0 consecutively, so a value is unique only within its own group.
 */
package com.brinotia.ads;

public class ConstantAds {

    /**
     * ChannelId and TypeId are passed together as the first two AdId arguments by the network
     * wrappers.
     */
    public static class ChannelId {
        public static final int ADMOB = 0;
        public static final int APPLOVIN = 1;
        public static final int VUNGLE = 2;
        public static final int CHARTBOOST = 3;
        public static final int ADCOLONY = 4;
    }

    public static class TypeId {
        public static final int bannerId = 0;
        public static final int interstitialId = 1;
        public static final int nativeId = 2;
        public static final int rewarded_videoId = 3;
    }

    public static class AdsEventHandler {
        public static final int AD_INIT_DONE = 0;
        public static final int AD_INIT_FAILED = 1;
        public static final int AD_FINISHED = 2;
        public static final int AD_CLOSED = 3;
        public static final int AD_ONE_THIRD_REWORD_LOADED = 4;
        public static final int AD_ONE_THIRD_INTERS_LOADED = 5;
        public static final int AD_NEXT_AD_LOADED = 6;
    }
}
