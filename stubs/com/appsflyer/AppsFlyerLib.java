// Stand-in for the AppsFlyer SDK's entry class, which can't be had here: it holds the host's
// attribution listener, stores values in the app's SharedPreferences and hands deep-link data on.
// It must hold no anonymous class: the name AppsFlyerLib$1 belongs to the deep-link callback.
package com.appsflyer;

import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {
    static AppsFlyerConversionListener ˏॱ;

    static void access$3200(Context context, String key, String value) {
        context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    @SuppressWarnings("unchecked")
    static void access$4900(Map map) {
        if (ˏॱ != null) {
            ˏॱ.onAppOpenAttribution(map);
        }
    }
}
