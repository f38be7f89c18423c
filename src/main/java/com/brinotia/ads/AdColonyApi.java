/*
 * Wraps the AdColony SDK as a single lazily created instance that keeps one rewarded interstitial
 * ready and reports its lifecycle through an AdStatus keyed by a rewarded-video AdId. init reads
 * the app and zone ids from AdsPrefManager, configures the SDK, registers a reward listener and
 * sends the first request. The interstitial listener caches the filled ad, marks failures and
 * requests again when an ad expires. Each reward callback also requests the next ad, so a new
 * request follows every viewing.
 */
package com.brinotia.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.brinotia.ads.info.AdId;
import com.brinotia.ads.info.AdStatus;
import com.brinotia.base.LogUtil;

public class AdColonyApi {
    private AdColonyAdOptions adOptions;
    private AdColonyInterstitial ad;
    /**
     * Stays empty until init reads it; every requestInterstitial call reuses this zone.
     */
    private String zoneId = "";
    private AdStatus adStatus = new AdStatus();
    private AdId mAdId_Rewarded = new AdId(ConstantAds.ChannelId.ADCOLONY, ConstantAds.TypeId.rewarded_videoId, "adcolony");

    /**
     * Shared by the first request, the reward handler, the expiry handler and showRewardedVideo,
     * so every fill lands in the same ad field.
     */
    private AdColonyInterstitialListener listener = new AdColonyInterstitialListener() {
        @Override
        public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
            loge("onRequestFilled");
            // Replaces any earlier cached ad; isCanShow checks this one.
            ad = adColonyInterstitial;
            adStatus.setInitSAndLS(mAdId_Rewarded);

        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            loge("onRequestNotFilled");
            adStatus.setInitFAndLF(mAdId_Rewarded);
        }

        @Override
        public void onOpened(AdColonyInterstitial ad) {
            loge("onOpened");

        }

        @Override
        public void onExpiring(AdColonyInterstitial ad) {
            loge("onExpiring");
            // Marks the rewarded slot not loaded before re-requesting with the same zone and
            // options.
            adStatus.setLoadedAndUpdate(mAdId_Rewarded, false);
            AdColony.requestInterstitial(zoneId, this, adOptions);
        }
    };

    private AdColonyApi() {
    }

    public static AdColonyApi getInstance() {
        return AdColonyApiHolder.INSTANCE;
    }

    private static class AdColonyApiHolder {
        private static final AdColonyApi INSTANCE = new AdColonyApi();
    }

    public void init(Activity activity) {
        try {
            AdsPrefManager prefManager = AdsPrefManager.getInstance();
            String keyid = prefManager.getAdcolonyAppId();
            zoneId = prefManager.getAdcolnonyZoneId();

            // A missing app id or zone stops here: init is marked failed and the SDK is never
            // configured.
            if (TextUtils.isEmpty(keyid) || TextUtils.isEmpty(zoneId)) {
                loge("adcolony key is null");
                adStatus.setInitF(mAdId_Rewarded);
                return;
            }

            AdColony.configure(activity, keyid, zoneId);

            new AdColonyUserMetadata()
                    .setUserAge(26)
                    .setUserEducation(AdColonyUserMetadata.USER_EDUCATION_BACHELORS_DEGREE)
                    .setUserGender(AdColonyUserMetadata.USER_MALE);

            // Both dialogs are turned off, so the ad shows without a confirmation prompt or a
            // results popup.
            adOptions = new AdColonyAdOptions()
                    .enableConfirmationDialog(false)
                    .enableResultsDialog(false);


            AdColony.setRewardListener(new AdColonyRewardListener() {
                @Override
                public void onReward(AdColonyReward reward) {
                    loge(reward.getZoneID());
                    loge("onReward");
                    // A successful reward reports finished and then closed; an unsuccessful one
                    // reports only closed. In both cases a new ad is requested.
                    if (reward.success()) {
                        adStatus.setFinishedAndCallback(mAdId_Rewarded);
                        adStatus.setColosedAndCallback(mAdId_Rewarded);
                    } else {
                        adStatus.setColosedAndCallback(mAdId_Rewarded);
                    }

                    AdColony.requestInterstitial(zoneId, listener, adOptions);

                }

            });
            AdColony.requestInterstitial(zoneId, listener, adOptions);

        } catch (Throwable e) {
            e.printStackTrace();
            adStatus.setInitF(mAdId_Rewarded);
        }


    }

    private void loge(String s) {
        LogUtil.e("adcolony " + s);
    }

    public void showRewardedVideo() {
        try {
            // When no valid ad is cached, nothing is shown; a request is sent instead, and the
            // caller must try again after the fill arrives.
            if (isCanShow()) {
                ad.show();
            } else {
                AdColony.requestInterstitial(zoneId, listener, adOptions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isCanShow() {
        // ad is null until the first fill, and an expired ad counts as not showable.
        return ad != null && !ad.isExpired();

    }
}
