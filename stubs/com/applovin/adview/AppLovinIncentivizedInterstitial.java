// Stand-in for the AppLovin SDK's rewarded ad: a preload fills when the SDK was started with a
// non-empty key, a show plays the ad through (displayed, began, ended fully watched, hidden);
// callbacks come on the main looper.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinIncentivizedInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AppLovinAd ad;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    /**
     * The id would go with reward reports, and nothing is reported anywhere here.
     */
    public void setUserIdentifier(String userIdentifier) {
    }

    public void preload(final AppLovinAdLoadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (AppLovinSdk.isStarted()) {
                    ad = new AppLovinAd();
                    listener.adReceived(ad);
                } else {
                    listener.failedToReceiveAd(204); // no fill
                }
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    /**
     * The second argument stands for the reward listener, which callers here pass as null.
     */
    public void show(Context context, Object rewardListener, final AppLovinAdVideoPlaybackListener playbackListener,
                     final AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        final AppLovinAd shown = ad;
        if (shown == null) {
            return;
        }
        ad = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                displayListener.adDisplayed(shown);
                playbackListener.videoPlaybackBegan(shown);
                playbackListener.videoPlaybackEnded(shown, 100, true);
                displayListener.adHidden(shown);
            }
        });
    }
}
