// Stand-in for the AppLovin SDK, which can't be had here: it keeps the SDK key it was started with.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static String sdkKey = "";

    /**
     * The second argument stands for the SDK's settings, which callers here pass as null.
     */
    public static void initializeSdk(Context context, Object settings, String key) {
        sdkKey = key;
    }

    public static boolean isStarted() {
        return sdkKey != null && sdkKey.length() > 0;
    }
}
