// Stand-in for the Chartboost SDK, which can't be had here: it initializes when started with a
// non-empty app id and signature, a cache at a non-empty location fills once started, and a show
// plays the cached ad through; callbacks go to the delegate on the main looper and nothing is sent
// anywhere.
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();
    private static ChartboostDelegate delegate;
    private static boolean started;

    public static void startWithAppId(Context context, String appId, String appSignature) {
        started = appId != null && appId.length() > 0 && appSignature != null && appSignature.length() > 0;
        if (started) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) {
                        delegate.didInitialize();
                    }
                }
            });
        }
    }

    /**
     * These hooks do nothing here, while the SDK uses them to follow the host activity's
     * lifecycle.
     */
    public static void onCreate(Activity activity) {}

    public static void onStart(Activity activity) {}

    public static void onResume(Activity activity) {}

    public static void setActivityAttrs(Activity activity) {}

    public static void setActivityCallbacks(boolean enabled) {}

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    /**
     * The delegate's shouldRequestInterstitial is never asked here, unlike the SDK, which asks it
     * before each request.
     */
    public static void cacheInterstitial(final String location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && location != null && location.length() > 0) {
                    interstitials.add(location);
                    delegate.didCacheInterstitial(location);
                } else {
                    delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
                }
            }
        });
    }

    public static void cacheRewardedVideo(final String location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && location != null && location.length() > 0) {
                    rewardedVideos.add(location);
                    delegate.didCacheRewardedVideo(location);
                } else {
                    delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
                }
            }
        });
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    public static void showInterstitial(final String location) {
        if (!interstitials.remove(location)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (delegate.shouldDisplayInterstitial(location)) {
                    delegate.didDisplayInterstitial(location);
                    delegate.didCloseInterstitial(location);
                }
            }
        });
    }

    public static void showRewardedVideo(final String location) {
        if (!rewardedVideos.remove(location)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (delegate.shouldDisplayRewardedVideo(location)) {
                    delegate.didDisplayRewardedVideo(location);
                    delegate.didCompleteRewardedVideo(location, 1);
                    delegate.didCloseRewardedVideo(location);
                }
            }
        });
    }
}
