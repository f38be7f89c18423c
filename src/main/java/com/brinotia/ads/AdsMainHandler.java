package com.brinotia.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brinotia.ads.info.AdId;
import com.brinotia.ads.info.AdStatusManager;
import com.brinotia.ads.util.Utils;
import com.brinotia.base.AndroidDataManager;
import com.brinotia.base.JsonWrap;
import com.brinotia.base.LogUtil;
import com.brinotia.base.net.AsyncHttpResponseHandlerWrap;
import com.brinotia.base.net.AsyncHttpUtil;
import com.brinotia.base.net.HeaderWrap;

/**
 * Does AdsApi's work on the main looper: what 0 starts the networks, 3 shows the AdId in obj and
 * 4 asks the server for the next ad with the Bundle's "gameuid", "cid" and "typeid".
 */
public class AdsMainHandler extends Handler {

    /**
     * Message codes other than 0, 3 and 4 fall to default and are ignored.
     */
    public AdsMainHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // A Throwable from any network's SDK is printed and dropped, so one bad message does not
        // stop later ones.
        try {
            switch (msg.what) {
                case 0:
                    // Uses whatever activity AdsApi holds when the message is handled; the message
                    // itself carries none.
                    init(AdsApi.getInstance().mActivity);
                    break;
                case 3:
                    showByAdId((AdId) msg.obj);
                    break;
                case 4:
                    Bundle bl = msg.getData();
                    // obj must be an AdStatusManager. A missing "typeid" reads as 0, and missing
                    // strings read as null.
                    loadNextAd(bl.getString("gameuid"), bl.getString("cid"), bl.getInt("typeid"), (AdStatusManager) msg.obj);
                    break;
                default:
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * There is no catch here, so an exception from one network stops the networks after it. Only
     * handleMessage catches it.
     */
    public void init(Activity activity) {
        AndroidDataManager.getIntance().init(activity);
        AdmobApi.getInstance().init(activity);
        ApplovinApi.getInstance().init(activity);
        VungleApi.getInstance().init(activity);
        ChartboostApi.getInstance().init(activity);
        AdColonyApi.getInstance().init(activity);
    }

    public void showByAdId(AdId id) {
        try {
            // Any type other than interstitialId is treated as rewarded. AppLovin, Vungle and
            // AdColony ignore the type.
            boolean interstitial = id.getAdTypeId() == ConstantAds.TypeId.interstitialId;
            switch (id.getAdChannelId()) {
                case ConstantAds.ChannelId.ADMOB:
                    if (interstitial) {
                        AdmobApi.getInstance().show();
                    } else {
                        AdmobApi.getInstance().showReward();
                    }
                    break;
                case ConstantAds.ChannelId.APPLOVIN:
                    ApplovinApi.getInstance().show();
                    break;
                case ConstantAds.ChannelId.VUNGLE:
                    VungleApi.getInstance().show();
                    break;
                case ConstantAds.ChannelId.CHARTBOOST:
                    if (interstitial) {
                        ChartboostApi.getInstance().showInterstitial();
                    } else {
                        ChartboostApi.getInstance().showRewardedVideo();
                    }
                    break;
                case ConstantAds.ChannelId.ADCOLONY:
                    AdColonyApi.getInstance().showRewardedVideo();
                    break;
                // An unknown channel shows nothing and reports nothing.
                default:
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The server answers with the AdId to show next; a failure hands null on.
     */
    public void loadNextAd(String gameUid, String cid, int type, final AdStatusManager manager) {
        // If the request cannot even be started, the manager is still told null, as on a failed
        // response.
        try {
            AsyncHttpUtil.postJSON(manager.mActivity, AdsPrefManager.getInstance().getServerUrl(),
                    Utils.prepareRemote(gameUid, cid, type), new AsyncHttpResponseHandlerWrap() {
                        @Override
                        public void onSuccess(int statusCode, HeaderWrap[] headers, byte[] response) {
                            // The body is decoded with the platform default charset and parsed as
                            // an AdId.
                            manager.notifyLoadNextAd(JsonWrap.fromJson(new String(response), AdId.class));
                        }

                        @Override
                        public void onFailure(int statusCode, HeaderWrap[] headers, byte[] errorResponse, Throwable e) {
                            LogUtil.e("loadNextAd failed " + statusCode);
                            // The status code is only logged; listeners see null, as for every
                            // other failure.
                            manager.notifyLoadNextAd(null);
                        }
                    });
        } catch (Throwable e) {
            e.printStackTrace();
            manager.notifyLoadNextAd(null);
        }
    }
}
