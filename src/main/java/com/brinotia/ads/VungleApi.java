/*
 * Wraps the Vungle SDK for one rewarded placement. init reads the key and the placement id, then
 * calls Vungle.init with mInitCallback. On success, that callback reports init and loads the
 * placement, and the load callbacks update the loaded flag in adStatus. show plays the placement
 * with mPlayAdCallback. That callback passes open and click events to AdsApi's allAdsListener and
 * reports finish and close through the Vungle-specific adStatus methods. The placement field is
 * shared by every SDK call, so init must run first.
 */
package com.brinotia.ads;

import android.app.Activity;

import com.brinotia.ads.info.AdId;
import com.brinotia.ads.info.AdStatus;
import com.brinotia.ads.listenner.AllAdsListener;
import com.brinotia.base.LogUtil;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

public class VungleApi {
    /**
     * Null until init reads it from AdsPrefManager.
     */
    private String placement;
    AdStatus adStatus = new AdStatus();
    private AdId mAdId_Rewarded;
    private VungleApi() {
        mAdId_Rewarded = new AdId(ConstantAds.ChannelId.VUNGLE, ConstantAds.TypeId.rewarded_videoId, "vungle");
    }

    private static class VungleApiHolder {
        private static final VungleApi INSTANCE = new VungleApi();
    }

    public static VungleApi getInstance() {
        return VungleApiHolder.INSTANCE;
    }

    private InitCallback mInitCallback = new InitCallback() {
        @Override
        public void onSuccess() {
            LogUtil.e("vungle init success");
            adStatus.setInitS(mAdId_Rewarded);
            // A load is requested only after init succeeds. The placement was set before
            // Vungle.init was called.
            Vungle.loadAd(placement, mLoadAdCallback);
        }

        @Override
        public void onError(Throwable throwable) {
            adStatus.setInitF(mAdId_Rewarded);
            LogUtil.e("vungle init error "+throwable.getMessage());
        }

        @Override
        public void onAutoCacheAdAvailable(String placementId) {
            LogUtil.e("vungle  onAutoCacheAdAvailable");
            adStatus.setLoadedAndUpdate(mAdId_Rewarded,true);
        }
    };

    public void init(Activity context) {
        try {
            AdsPrefManager adsPrefManager = AdsPrefManager.getInstance();
            String vungleKey = adsPrefManager.getvunglekey();
            placement = adsPrefManager.getvunglePlacement();
            // Init is skipped only when both the placement and the key are empty.
            if(placement.length()==0 && vungleKey.length()==0) {
                LogUtil.e("vungleKey==null");
                adStatus.setInitF(mAdId_Rewarded);
                return;
            }
            Vungle.init(vungleKey, context.getApplicationContext(), mInitCallback);
        } catch (Throwable e) {
            e.printStackTrace();
            adStatus.setInitF(mAdId_Rewarded);
        }
    }

    /**
     * mInitCallback reads this field only when onSuccess runs, and by then construction has
     * already assigned it.
     */
    private LoadAdCallback mLoadAdCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String s) {
            LogUtil.e("vungle onAdLoad");
            adStatus.setLoadedAndUpdate(mAdId_Rewarded,true);
        }
        @Override
        public void onError(String s, Throwable throwable) {
            LogUtil.e("vungle loadAd onError");
            adStatus.setLoadedAndUpdate(mAdId_Rewarded,false);
        }
    };

    private PlayAdCallback mPlayAdCallback = new PlayAdCallback() {
        @Override
        public void onAdStart(String placementID) {
            // The slot is marked as not loaded as soon as playback starts, because the loaded ad
            // is now in use.
            adStatus.setLoadedAndUpdate(mAdId_Rewarded,false);
            AllAdsListener allAdsListener = AdsApi.getInstance().allAdsListener;
            if (allAdsListener != null) {
                allAdsListener.ad_opened();
            }
        }
        @Override
        public void onAdEnd(String placementID, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
            // A click is reported from the end callback, before finish or close.
            if (wasCallToActionClicked) {
                AllAdsListener allAdsListener = AdsApi.getInstance().allAdsListener;
                if (allAdsListener != null) {
                    allAdsListener.ad_clicked();
                }
            }
            if (wasSuccessfulView) {
                // A successful view reports finished and then closed. Otherwise only closed is
                // reported, as it is for a play error below.
                adStatus.setVungleFinishedAndCallback(mAdId_Rewarded);
                adStatus.setVungleColosedAndCallback(mAdId_Rewarded);
            }else{
                adStatus.setVungleColosedAndCallback(mAdId_Rewarded);
            }
        }
        @Override
        public void onError(String placementID, Throwable throwable) {
            LogUtil.e("vungle playAd onError");
            adStatus.setVungleColosedAndCallback(mAdId_Rewarded);
        }

    };

    public void show(){
        // Readiness is checked only in isCanShow. Playback failures come back through
        // mPlayAdCallback.onError.
        Vungle.playAd(placement,null,mPlayAdCallback);
    }

    public boolean isCanShow(){
        return Vungle.canPlayAd(placement);
    }
}
