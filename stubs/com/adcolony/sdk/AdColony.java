// Stand-in for the AdColony SDK, which can't be had here: a request fills when the SDK was
// configured with a non-empty app id and the zone id is non-empty; callbacks come on the main
// looper and nothing is sent anywhere.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdColony {
    static final Handler handler = new Handler(Looper.getMainLooper());
    static AdColonyRewardListener rewardListener;
    private static String appId = "";

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        AdColony.appId = appId;
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    public static boolean requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener,
                                              AdColonyAdOptions options) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (appId != null && appId.length() > 0 && zoneId != null && zoneId.length() > 0) {
                    listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
                } else {
                    listener.onRequestNotFilled(new AdColonyZone());
                }
            }
        });
        return true;
    }
}
