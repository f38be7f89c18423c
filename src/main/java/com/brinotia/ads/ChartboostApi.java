/*
 * Wraps Chartboost for an interstitial and a rewarded video, which share one location string and
 * keep separate AdStatus objects. init reads the app id and signature, starts the SDK, registers
 * the delegate, and requests caching for both formats. After one second on a background thread, it
 * runs onStart and onResume on the UI thread. From then on the delegate drives all state:
 * didInitialize reports init success for both formats, and the cache callbacks report loaded true
 * or false. Close callbacks report closed and request a new cache. Rewarded completion reports
 * finished. The show methods display a cached ad, or request caching when none is ready.
 */
package com.brinotia.ads;

import android.app.Activity;

import com.brinotia.ads.info.AdId;
import com.brinotia.ads.info.AdStatus;
import com.brinotia.ads.listenner.AllAdsListener;
import com.brinotia.base.LogUtil;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

public class ChartboostApi {
    /**
     * Every cache, has and show call uses this same name, so status and display always refer to
     * one slot per format.
     */
    private String location = "Default";

    private AdId mAdId_Rewarded;
    private AdId mAdId_interstitialId;

    /**
     * Two status objects let a failed interstitial load leave the rewarded state untouched, and
     * the reverse.
     */
    private AdStatus reward_adStatus = new AdStatus();
    private AdStatus interstitialId_adStatus = new AdStatus();

    private ChartboostApi() {
        mAdId_Rewarded = new AdId(ConstantAds.ChannelId.CHARTBOOST, ConstantAds.TypeId.rewarded_videoId, "chartboost");
        mAdId_interstitialId = new AdId(ConstantAds.ChannelId.CHARTBOOST, ConstantAds.TypeId.interstitialId, "chartboost");
    }

    private static class ChartboostApiHolder {
        private static final ChartboostApi INSTANCE = new ChartboostApi();
    }

    public static ChartboostApi getInstance() {
        return ChartboostApiHolder.INSTANCE;
    }

    public void init(Activity activity) {
        try {
            AdsPrefManager adsPrefManager = AdsPrefManager.getInstance();
            String chartboostAppId = adsPrefManager.getChartboostAppId();
            String chartboostSignature = adsPrefManager.getChartboostSignature();
            // Init is skipped, and both formats are reported failed, only when both values are
            // empty. If only one is empty, the SDK is still started.
            if(chartboostAppId.length()==0 && chartboostSignature.length()==0) {
                LogUtil.e("chartboostKey==null");
                interstitialId_adStatus.setInitF(mAdId_interstitialId);
                reward_adStatus.setInitF(mAdId_Rewarded);
                return;
            }
            //First parameter is the context, second is the App ID, and third is the App Signature.
            Chartboost.startWithAppId(activity, chartboostAppId, chartboostSignature);
            Chartboost.onCreate(activity);
            Chartboost.setActivityAttrs(activity);
            // Automatic activity callbacks are turned off, so the lifecycle calls are made by
            // hand: onCreate here, and onStart and onResume below.
            Chartboost.setActivityCallbacks(false);
            // The delegate is registered before the two cache requests, so their results reach it.
            Chartboost.setDelegate(delegate);
            Chartboost.cacheInterstitial(location);
            Chartboost.cacheRewardedVideo(location);
            // The background thread waits 1000 ms and then posts onStart and onResume to the UI
            // thread with runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Chartboost.onStart(activity);
                                Chartboost.onResume(activity);
                            }
                        });
                    } catch (Throwable e) {
                        // If the sleep or the post throws, the error is only printed, and onStart
                        // and onResume are never called.
                        e.printStackTrace();
                    }
                }
            }).start();
        } catch (Throwable e) {
            // Any exception during setup marks both formats as failed init.
            e.printStackTrace();
            interstitialId_adStatus.setInitF(mAdId_interstitialId);
            reward_adStatus.setInitF(mAdId_Rewarded);
        }
    }

    /**
     * Reflects only what the SDK has cached for this location. adStatus is not consulted.
     */
    public boolean isInterstitialCanShow(){
        return Chartboost.hasInterstitial(location);
    }
    public boolean isRewardedVideoCanShow(){
        return Chartboost.hasRewardedVideo(location);
    }

    public void showInterstitial() {
        // With nothing cached, no ad is shown. Caching is requested instead, and its result
        // arrives through didCacheInterstitial or didFailToLoadInterstitial.
        if (Chartboost.hasInterstitial(location)) {
            Chartboost.showInterstitial(location);
        } else {
            Chartboost.cacheInterstitial(location);
        }
    }

    public void showRewardedVideo() {
        if (Chartboost.hasRewardedVideo(location)) {
            Chartboost.showRewardedVideo(location);
        } else {
            Chartboost.cacheRewardedVideo(location);
        }
    }

    private ChartboostDelegate delegate = new ChartboostDelegate() {
        //Interstitial Delegate Methods
        @Override
        public boolean shouldRequestInterstitial(String location) {
            addToUILog("Should request interstitial at " + location + "?");
            return true;
        }
        @Override
        public boolean shouldDisplayInterstitial(String location) {
            addToUILog("Should display interstitial at " + location + "?");
            return true;
        }
        @Override
        public void didCacheInterstitial(String location) {
            addToUILog("Interstitial cached at " + location);
            // The interstitial load state becomes true here and false on a failed load. This is
            // the only place either value is set for the interstitial.
            interstitialId_adStatus.setLoadedAndUpdate(mAdId_interstitialId,true);
        }
        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            addToUILog("Interstitial failed to load at " + location + " with error: " + error.name());
            interstitialId_adStatus.setLoadedAndUpdate(mAdId_interstitialId,false);
        }
        @Override
        public void willDisplayInterstitial(String location) {
            addToUILog("Will display interstitial at " + location);
        }
        @Override
        public void didDismissInterstitial(String location) {
            addToUILog("Interstitial dismissed at " + location);
        }
        @Override
        public void didCloseInterstitial(String location) {
            addToUILog("Interstitial closed at " + location);
            // Reports closed first, then requests a fresh cache, so isInterstitialCanShow turns
            // true again once the next load finishes.
            interstitialId_adStatus.setColosedAndCallback(mAdId_interstitialId);
            Chartboost.cacheInterstitial(location);
        }
        @Override
        public void didClickInterstitial(String location) {
            // Interstitial clicks are only logged and are not passed to allAdsListener, unlike
            // rewarded clicks.
            addToUILog("Interstitial clicked at " + location);
        }
        @Override
        public void didDisplayInterstitial(String location) {
            addToUILog("Interstitial displayed at " + location);
        }

        @Override
        public void didFailToRecordClick(String location, CBError.CBClickError error) {
            addToUILog("Failed to record click " + (location == null ? "null" : location) +
                    ", error: " + error.name());
        }

        //Rewarded Video Delegate Methods
        @Override
        public boolean shouldDisplayRewardedVideo(String location) {
            // ad_opened fires here, when the SDK asks for permission to display, which is before
            // didDisplayRewardedVideo. Returning true always allows the display.
            addToUILog("Should display rewarded video at " + location + "?");
            AllAdsListener allAdsListener = AdsApi.getInstance().allAdsListener;
            if (allAdsListener != null) {
                allAdsListener.ad_opened();
            }
            return true;
        }
        @Override
        public void didCacheRewardedVideo(String location) {
            addToUILog("Did cache rewarded video " + location);
            reward_adStatus.setLoadedAndUpdate(mAdId_Rewarded,true);
        }
        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            addToUILog("Rewarded Video failed to load at " + location + " with error: " + error.name());
            reward_adStatus.setLoadedAndUpdate(mAdId_Rewarded,false);
        }
        @Override
        public void didDismissRewardedVideo(String location) {
            addToUILog("Rewarded video dismissed at " + location);
        }
        @Override
        public void didCloseRewardedVideo(String location) {
            addToUILog("Rewarded video closed at " + location);
            // Close is reported whether or not the video was completed. Completion is reported
            // separately in didCompleteRewardedVideo.
            reward_adStatus.setColosedAndCallback(mAdId_Rewarded);
            Chartboost.cacheRewardedVideo(location);
        }
        @Override
        public void didClickRewardedVideo(String location) {
            addToUILog("Rewarded video clicked at " + location);
            AllAdsListener allAdsListener = AdsApi.getInstance().allAdsListener;
            if (allAdsListener != null) {
                allAdsListener.ad_clicked();
            }
        }
        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            addToUILog("Rewarded video completed at " + location + "for reward: " + reward);
            // The reward amount is only logged. Both completion and close request a new cache for
            // this location.
            reward_adStatus.setFinishedAndCallback(mAdId_Rewarded);
            Chartboost.cacheRewardedVideo(location);
        }
        @Override
        public void didDisplayRewardedVideo(String location) {
            addToUILog("Rewarded video displayed at " + location);
        }

        //Initialization Delegate Methods
        @Override
        public void didInitialize() {
            // The only place init success is reported. It covers both formats at once.
            addToUILog("Chartboost SDK is initialized and ready!");
            interstitialId_adStatus.setInitS(mAdId_interstitialId);
            reward_adStatus.setInitS(mAdId_Rewarded);
        }
    };

    private void addToUILog(String message) {
        // The prefix marks these lines as coming from this wrapper in the shared log.
        LogUtil.e("chartboost "+message);
    }
}
