/*
 * Callback that merges incoming string pairs into the attribution map it was built with and
 * records that map as JSON under "deeplinkAttribution" while the held context is still reachable.
 * On success the merged map then goes to AppsFlyerLib.access$4900. On error the map is recorded
 * and the message is passed to AppsFlyerLib.ˏॱ, but only when that field is set.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLib$1 implements s.c {

    private AppsFlyerLib appsFlyerLib;

    private Map attributionData;

    /**
     * Weak reference, so the context can be collected; saveDeepLink then skips writing.
     */
    private WeakReference contextRef;

    AppsFlyerLib$1(AppsFlyerLib appsFlyerLib, Map map, WeakReference weakReference) {
        this.appsFlyerLib = appsFlyerLib;
        attributionData = map;
        contextRef = weakReference;
    }

    @Override
    public final void ˊ(Map<String, String> map) {
        // Incoming keys overwrite entries already in the map with the same key.
        for (String str : map.keySet()) {
            attributionData.put(str, map.get(str));
        }
        saveDeepLink(attributionData);
        AppsFlyerLib.access$4900(attributionData);
    }

    @Override
    public final void ˎ(String str) {
        if (AppsFlyerLib.ˏॱ != null) {
            saveDeepLink(attributionData);
            AppsFlyerLib.ˏॱ.onAttributionFailure(str);
        }
    }

    // Saves the deep link parameters as JSON under "deeplinkAttribution" while the context is alive.
    private void saveDeepLink(Map<String, String> map) {
        if (contextRef.get() != null) {
            AppsFlyerLib.access$3200((Context) contextRef.get(), "deeplinkAttribution", new JSONObject(map).toString());
        }
    }

}
