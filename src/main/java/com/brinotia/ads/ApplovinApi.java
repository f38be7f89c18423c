/*
 * Wraps the AppLovin SDK for a single rewarded-video slot, kept in one lazily created instance.
 * init reads the key from AdsPrefManager, then initSdk starts the SDK, creates the incentivized
 * interstitial tagged with the device UUID, and preloads it. Each load outcome goes to adStatus
 * under mAdId_Rewarded. show plays a ready ad, or else only asks for another preload. Playback
 * callbacks pass open and click events to AdsApi's allAdsListener and send finish and close to
 * adStatus. Hiding an ad starts the next preload, so one load is always in flight after each
 * display.
 */
package com.brinotia.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.brinotia.ads.info.AdId;
import com.brinotia.ads.info.AdStatus;
import com.brinotia.ads.listenner.AllAdsListener;
import com.brinotia.base.DeviceToken;
import com.brinotia.base.LogUtil;

public class ApplovinApi {
    private Context mContext;
    /**
     * Shared by the preload callbacks and the playback callbacks, so load state and finish/close
     * reports all pass through one object.
     */
    private AdStatus adStatus = new AdStatus();
    private AdId mAdId_Rewarded;
    private ApplovinApi() {
        mAdId_Rewarded = new AdId(ConstantAds.ChannelId.APPLOVIN, ConstantAds.TypeId.rewarded_videoId, "applovin");
    }

    /**
     * The nested holder is initialized on the first getInstance call, and class initialization
     * runs once, so every caller gets the same instance.
     */
    private static class ApplovinApiHolder {
        private static final ApplovinApi INSTANCE = new ApplovinApi();
    }

    public static ApplovinApi getInstance() {
        return ApplovinApiHolder.INSTANCE;
    }

    /**
     * Stays null until initSdk runs, which happens only when the key is non-empty and no exception
     * occurs first.
     */
    private AppLovinIncentivizedInterstitial myIncent ;

    public void init(Activity context) {
        try {
            // The application context is kept instead of the Activity, because this object lives
            // as long as the process.
            mContext = context.getApplicationContext();
            String applovinKey = AdsPrefManager.getInstance().getApplovinKey();
            // With an empty key the SDK is never started and myIncent stays null, so isCanShow
            // returns false from then on.
            if(applovinKey.length()<=0){
                LogUtil.e("applovinKey==null");
                adStatus.setInitF(mAdId_Rewarded);
                return;
            }
            initSdk(applovinKey);
        } catch (Throwable e) {
            adStatus.setInitF(mAdId_Rewarded);
            e.printStackTrace();
        }
    }

    private void initSdk(String applovinKey){
        AppLovinSdk.initializeSdk(mContext, null, applovinKey);
        myIncent = AppLovinIncentivizedInterstitial.create(mContext);
        myIncent.setUserIdentifier(DeviceToken.getDeviceUUID(mContext));
        myPreload();
    }

    /**
     * There is no separate init callback, so the result of each preload is what adStatus receives.
     * One call on success, and one call with the SDK error code on failure.
     */
    private void myPreload(){
        myIncent.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                LogUtil.e("applivon success");
                adStatus.setInitSAndLS(mAdId_Rewarded);
            }
            @Override
            public void failedToReceiveAd(int i) {
                LogUtil.e("applivon errorCode-->"+i);
                adStatus.setInitFAndLF(mAdId_Rewarded);
            }
        });
    }

    public void show(){
        try {
            // When nothing is ready, this call shows nothing and fires no callback. It only starts
            // a load, so callers should check isCanShow first.
            if (!myIncent.isAdReadyToDisplay()) {
                myPreload();
                return;
            }
            myIncent.show(mContext, null, new AppLovinAdVideoPlaybackListener() {
                @Override
                public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                    LogUtil.e("applivon videoPlaybackBegan");
                    AllAdsListener allAdsListener = AdsApi.getInstance().allAdsListener;
                    if (allAdsListener != null) {
                        allAdsListener.ad_opened();
                    }
                }
                @Override
                public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
                    LogUtil.e("applivon videoPlaybackEnded");
                    // A full view reports finished and then closed. A partial view reports only
                    // closed.
                    if(b){ //看完
                        adStatus.setFinishedAndCallback(mAdId_Rewarded);
                        adStatus.setColosedAndCallback(mAdId_Rewarded);
                    }else {
                        adStatus.setColosedAndCallback(mAdId_Rewarded);
                    }
                }
            },new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd appLovinAd) {
                    LogUtil.e("applivon adDisplayed");
                }
                @Override
                public void adHidden(AppLovinAd appLovinAd) {
                    LogUtil.e("applivon adHidden");
                    // Starts loading the next ad as soon as this one is dismissed.
                    myPreload();
                }
            }, new AppLovinAdClickListener() {
                @Override
                public void adClicked(AppLovinAd appLovinAd) {
                    LogUtil.e("applivon adClicked");
                    AllAdsListener allAdsListener = AdsApi.getInstance().allAdsListener;
                    if (allAdsListener != null) {
                        allAdsListener.ad_clicked();
                    }
                }
            });
        } catch (Throwable e) {
            // Errors are only printed, so a show that throws produces no listener callback.
            e.printStackTrace();
        }
    }

    public boolean isCanShow() {
        // The null check covers every case where init stopped before initSdk.
        return myIncent!=null && myIncent.isAdReadyToDisplay();
    }
}
