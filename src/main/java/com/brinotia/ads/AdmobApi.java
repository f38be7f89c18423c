/*
 * Drives Google Mobile Ads interstitial and rewarded video units as a single lazily created
 * instance, reporting each unit's state through its own AdStatus and AdId. init reads the app key
 * and two unit ids from AdsPrefManager. An empty key marks both units failed; otherwise the SDK is
 * initialized, one shared AdRequest is built, and each unit with a non-empty id is set up and
 * loaded. Both units reload after closing. The two canShow checks let callers test readiness,
 * including whether init ever created the unit.
 */
package com.brinotia.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.brinotia.ads.info.AdId;
import com.brinotia.ads.info.AdStatus;
import com.brinotia.ads.listenner.AllAdsListener;
import com.brinotia.base.LogUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdmobApi {
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Built once in init and reused by every load and reload; it stays null if init returns before
     * building it.
     */
    private AdRequest request;
    private AdStatus adStatus = new AdStatus();
    /**
     * Separate status objects keep interstitial and rewarded updates apart.
     */
    private AdStatus adStatusReward = new AdStatus();

    private AdId mAdId_InterstitialAd = new AdId(ConstantAds.ChannelId.ADMOB, ConstantAds.TypeId.interstitialId, "admob");
    private AdId mAdId_RewardAd = new AdId(ConstantAds.ChannelId.ADMOB, ConstantAds.TypeId.rewarded_videoId, "admob");

    private AdmobApi() {
    }

    private static class AdmobApiHolder {
        private static final AdmobApi INSTANCE = new AdmobApi();
    }


    public static AdmobApi getInstance() {
        return AdmobApiHolder.INSTANCE;
    }

    @SuppressLint("MissingPermission")
    public void init(@NonNull Activity activity) {
        try {
            AdsPrefManager prefManager = AdsPrefManager.getInstance();

            String admobkey = prefManager.getadmobKey();
            String admobInterstitialId = prefManager.getadmobInterstitialId();
            String admobRewardedId = prefManager.getadmobRewardedId();

            // If the stored key is null, length() throws, and the catch below marks both units
            // failed.
            if (admobkey.length() == 0) {
                LogUtil.e("admobkey==null");

                adStatus.setInitFAndLF(mAdId_InterstitialAd);
                adStatusReward.setInitFAndLF(mAdId_RewardAd);
                return;
            }

            // The application context is passed to the SDK and to both unit setups, so the
            // activity itself is not stored in them.
            Context context = activity.getApplicationContext();

            MobileAds.initialize(context, admobkey);
            request = new AdRequest.Builder().build();

            // Each unit is independent: an empty interstitial id fails only that unit, and the
            // rewarded unit is still set up.
            if (admobInterstitialId.length() != 0) {
                inters(context, admobInterstitialId);
            } else {
                LogUtil.e("admobIntersKey==nul");
                adStatus.setInitFAndLF(mAdId_InterstitialAd);
            }

            if (admobRewardedId.length() != 0) {
                reward(context, admobRewardedId);
            } else {
                LogUtil.e("admobIntersKey==nul");
                adStatusReward.setInitFAndLF(mAdId_RewardAd);
            }
        } catch (Throwable e) {
            adStatus.setInitFAndLF(mAdId_InterstitialAd);
            adStatusReward.setInitFAndLF(mAdId_RewardAd);
            e.printStackTrace();
        }
    }

    /**
     * Takes the SDK's rewarded video instance, attaches a listener that maps SDK events onto
     * adStatusReward and the shared AllAdsListener, then starts the first load with the given unit
     * id.
     */
    private void reward(@NonNull Context context, @NonNull final String admobRewardedId) {
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem reward) {
                // Only logs the reward; the finished status comes from onRewardedVideoCompleted
                // instead.
                LogUtil.e("admob  onRewarded! currency: " + reward.getType() + "  amount: " +
                        reward.getAmount());
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                // The listener may be null, for example after the Unity init path in AdsApi, so it
                // is checked before each use.
                AllAdsListener allAdsListener = AdsApi.getInstance().allAdsListener;
                if (allAdsListener != null)
                    allAdsListener.ad_clicked();
                LogUtil.e("admob onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                LogUtil.e("admob  onRewardedVideoAdClosed");
                // The closed status is reported first, then the same unit id is loaded again so a
                // new ad can be ready for the next request.
                adStatusReward.setColosedAndCallback(mAdId_RewardAd);
                loadRewardedVideoAd(admobRewardedId);
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                LogUtil.e("admob onRewardedVideoAdFailedToLoad " + i);
                // A failed load only updates status; within this class, a new load starts only
                // after a close.
                adStatusReward.setInitFAndLF(mAdId_RewardAd);
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                LogUtil.e("admob onRewardedVideoAdLoaded");
                adStatusReward.setInitSAndLS(mAdId_RewardAd);
            }

            @Override
            public void onRewardedVideoAdOpened() {
                LogUtil.e("admob onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoStarted() {
                LogUtil.e("onRewardedVideoStarted");
                AllAdsListener allAdsListener = AdsApi.getInstance().allAdsListener;
                if (allAdsListener != null)
                    allAdsListener.ad_opened();
            }

            @Override
            public void onRewardedVideoCompleted() {
                LogUtil.e("admob onRewardedVideoCompleted");
                // Completion is what reports the rewarded view as finished.
                adStatusReward.setFinishedAndCallback(mAdId_RewardAd);
            }
        });
        loadRewardedVideoAd(admobRewardedId);
    }

    /**
     * Depends on request having been built by init; load results arrive through the listener set
     * in reward.
     */
    private void loadRewardedVideoAd(String admobRewardedId) {
        mRewardedVideoAd.loadAd(admobRewardedId,
                request);
    }

    @SuppressLint("MissingPermission")
    private void inters(@NonNull Context context, @NonNull final String admobInterstitialID) {
        // Created with the application context and given the unit id before the listener is set
        // and the first load starts.
        mInterstitialAd = new InterstitialAd(context.getApplicationContext());
        mInterstitialAd.setAdUnitId(admobInterstitialID);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                LogUtil.e("admob onAdLoaded");
                // Load success and failure map onto the same AdStatus calls that the rewarded unit
                // uses.
                adStatus.setInitSAndLS(mAdId_InterstitialAd);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                LogUtil.e("admob onAdFailedToLoad-->" + i);
                adStatus.setInitFAndLF(mAdId_InterstitialAd);
            }

            @Override
            public void onAdOpened() {
                LogUtil.e("admob   onAdLeftApplication");
            }

            @Override
            public void onAdLeftApplication() {
                LogUtil.e("admob   onAdLeftApplication");
            }

            @Override
            @SuppressLint("MissingPermission")
            public void onAdClosed() {
                // After the closed status is reported, the same shared request is reused to load
                // the next interstitial.
                adStatus.setColosedAndCallback(mAdId_InterstitialAd);
                mInterstitialAd.loadAd(request);
            }
        });
        mInterstitialAd.loadAd(request);
    }


    public void show() {
        // Does nothing if no ad is loaded. It needs inters to have run, because mInterstitialAd is
        // null until then.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    public void showReward() {
        // There is no loaded check here, so callers should call isRewardCanShow first.
        mRewardedVideoAd.show();
    }

    public boolean isIntersCanShow() {

        return mInterstitialAd != null && mInterstitialAd.isLoaded();
    }

    public boolean isRewardCanShow() {

        return mRewardedVideoAd != null && mRewardedVideoAd.isLoaded();
    }
}
