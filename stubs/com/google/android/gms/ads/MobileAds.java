// Stand-in for the Google Mobile Ads SDK (AdMob), which can't be had here: it keeps the app id it
// was started with and hands out one rewarded-video ad; nothing is sent anywhere.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    static String appId = "";
    private static RewardedVideoAd rewardedVideoAd;

    public static void initialize(Context context, String applicationCode) {
        appId = applicationCode;
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd();
        }
        return rewardedVideoAd;
    }

    /**
     * An ad fills when the SDK was started with a non-empty app id and the ad unit id is non-empty.
     */
    public static boolean fills(String adUnitId) {
        return appId != null && appId.length() > 0 && adUnitId != null && adUnitId.length() > 0;
    }
}
