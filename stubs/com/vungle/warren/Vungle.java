// Stand-in for the Vungle SDK, which can't be had here: init succeeds with a non-empty app id, a
// load of a non-empty placement fills once initialized, and a play runs the loaded ad through;
// callbacks come on the main looper and nothing is sent anywhere.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class Vungle {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> loaded = new HashSet<>();
    private static boolean initialized;

    public static void init(final String appId, Context context, final InitCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                initialized = appId != null && appId.length() > 0;
                if (initialized) {
                    callback.onSuccess();
                } else {
                    callback.onError(new IllegalArgumentException("empty app id"));
                }
            }
        });
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (initialized && placementId != null && placementId.length() > 0) {
                    loaded.add(placementId);
                    callback.onAdLoad(placementId);
                } else {
                    callback.onError(placementId, new IllegalStateException("no ad for " + placementId));
                }
            }
        });
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    /**
     * The second argument stands for the SDK's ad config, which callers here pass as null.
     */
    public static void playAd(final String placementId, Object config, final PlayAdCallback callback) {
        final boolean ready = loaded.remove(placementId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ready) {
                    callback.onAdStart(placementId);
                    callback.onAdEnd(placementId, true, false);
                } else {
                    callback.onError(placementId, new IllegalStateException("no ad for " + placementId));
                }
            }
        });
    }
}
