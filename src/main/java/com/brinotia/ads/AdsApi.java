/*
 * Public entry point that starts ad setup once and sends status queries and show requests to
 * AdStatusManager on the main thread. Each init variant acts only on the first call, storing the
 * activity and either a Unity flag or an AllAdsListener, then runs an AdsInitTask. initImpl sets
 * up the manager and asks the handler to initialize. isLoaded, loadNextAd and showByAdId treat
 * thread id 1 as the main thread; other threads pass their work through runOnUiThread or an
 * AdsMainHandler message with a numeric what code.
 */
package com.brinotia.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.brinotia.ads.info.AdId;
import com.brinotia.ads.info.AdStatusManager;
import com.brinotia.ads.listenner.AllAdsListener;
import com.brinotia.ads.util.SyncronizeObj;
import com.brinotia.ads.util.Utils;
import com.brinotia.base.LogUtil;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdsApi {
    public Activity mActivity;
    public AllAdsListener allAdsListener;
    public String gpAdid;
    public boolean islimit;
    /**
     * Set before the task starts, so any later init or nativeInit call is ignored, even with
     * different keys.
     */
    public boolean firstInit = false;
    private boolean isUnity = false;
    private AdStatusManager mAdStatusManager;
    /**
     * Bound to the main looper, so messages sent from any thread are handled on the main thread.
     */
    private final AdsMainHandler handler;

    private AdsApi() {
        Looper looper = Looper.getMainLooper();
        handler = new AdsMainHandler(looper);
    }

    public static AdsApi getInstance() {
        return AdsApiHolder.INSTANCE;
    }

    private static class AdsApiHolder {
        private static final AdsApi INSTANCE = new AdsApi();
    }


    /**
     * This Unity variant sets isUnity but leaves allAdsListener unset.
     */
    public void init(Activity activity, String adcolonyKey, String admobInterKey, String admobRewardKey, boolean isUnity) {
        if (!firstInit) {
            firstInit = true;
            mActivity = activity;
            this.isUnity = isUnity;
            new AdsInitTask(adcolonyKey, admobInterKey, admobRewardKey, activity.getApplicationContext()).execute();
        }
    }

    public void nativeInit(Activity activity, String adcolonyKey, String admobInterKey, String admobRewardKey, AllAdsListener allAdsListener) {
        if (!firstInit) {
            firstInit = true;
            mActivity = activity;
            this.allAdsListener = allAdsListener;
            new AdsInitTask(adcolonyKey, admobInterKey, admobRewardKey, activity.getApplicationContext()).execute();
        }
    }

    public void init(Activity activity, String adcolonyKey, String admobInterKey, String admobRewardKey, AllAdsListener allAdsListener) {
        if (!firstInit) {
            firstInit = true;
            mActivity = activity;
            this.allAdsListener = allAdsListener;
            new AdsInitTask(adcolonyKey, admobInterKey, admobRewardKey, activity.getApplicationContext()).execute();
        }
    }

    public void initImpl() {
        try {
            mAdStatusManager = AdStatusManager.getInstance();
            // The manager is given the activity, the Unity flag and the listener stored by init;
            // calling this before init leaves mActivity null.
            mAdStatusManager.init(mActivity, isUnity, allAdsListener);
            if (Thread.currentThread().getId() != 1) {
                // From a background thread, message code 0 asks the handler to run init on the
                // main thread; on the main thread it runs directly.
                handler.sendEmptyMessage(0);
            } else {
                handler.init(mActivity);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Static fields that carry the UI-thread result back to the waiting caller. loadedResult keeps
     * its last value, so a throwing manager call returns the previous result, and -1 before any
     * success.
     */
    static boolean status;
    static int loadedResult = -1;

    public int isLoaded(String adidStr) {
        LogUtil.e("adidStr-->" + adidStr);
        // Null or empty input returns -1 without parsing; other input is trimmed first, so " id "
        // is parsed as "id".
        if (TextUtils.isEmpty(adidStr)) {
            return -1;
        }
        return isLoaded(Utils.strToAdid(adidStr.trim()));
    }

    /**
     * synchronized, so only one caller at a time uses the shared status and loadedResult pair.
     */
    public synchronized int isLoaded(final AdId adid) {
        try {
            if (Thread.currentThread().getId() == 1) {
                return mAdStatusManager.isLoaded(adid);
            } else {
                final SyncronizeObj sync = new SyncronizeObj();
                this.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AdsApi.loadedResult = mAdStatusManager.isLoaded(adid);
                            status = true;
                        } catch (Throwable ex) {
                            LogUtil.e(ex.getMessage());
                        } finally {
                            sync.doNotify();
                        }
                    }
                });
                // If the runnable already finished and set status, the wait is skipped; otherwise
                // the caller blocks until doNotify in the finally block. status is then reset for
                // the next call.
                if (!status) {
                    sync.doWait();
                    status = false;
                }
                status = false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return loadedResult;
    }


    public void loadNextAd(String gameUid, String cid, int type) {
        if (Thread.currentThread().getId() != 1) {
            Message msg = Message.obtain();
            // Message code 4 carries the manager as obj and the ids in the bundle keys gameuid,
            // cid and typeid.
            msg.what = 4;
            msg.obj = mAdStatusManager;
            Bundle bl = new Bundle();
            bl.putString("gameuid", gameUid);
            bl.putString("cid", cid);
            bl.putInt("typeid", type);
            msg.setData(bl);
            handler.sendMessage(msg);
        } else {
            handler.loadNextAd(gameUid, cid, type, mAdStatusManager);
        }
    }


    public void showLoadedAd(String gameUid, String cid, String adStr) {
        try {
            AdId adId = Utils.strToAdid(adStr);
            showLoadedAd(gameUid, cid, adId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void showLoadedAd(String gameUid, String cid, AdId id) {
        try {
            // Only the type id of the given AdId is used: the manager's next interstitial or next
            // rewarded ad is made current and shown. Any other type id does nothing.
            if (id.getAdTypeId() == ConstantAds.TypeId.interstitialId) {
                mAdStatusManager.currentAdId = mAdStatusManager.nextIntersAd;
                showByAdId(mAdStatusManager.nextIntersAd);
            } else if (id.getAdTypeId() == ConstantAds.TypeId.rewarded_videoId) {
                mAdStatusManager.currentAdId = mAdStatusManager.nextRewardAd;
                showByAdId(mAdStatusManager.nextRewardAd);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void showByAdId(AdId id) {
        if (Thread.currentThread().getId() != 1) {
            Message msg = Message.obtain();
            // Message code 3 carries the AdId to show on the main thread.
            msg.what = 3;
            msg.obj = id;
            handler.sendMessage(msg);
        } else {
            handler.showByAdId(id);
        }
    }

    public String getGoogleAdId(Context context) {
        String adid = "";
        try {
            // Play services rejects this lookup on the main thread. The catch then returns an
            // empty string and leaves islimit and gpAdid unchanged.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
            /**
             * 获得ID
             */
            islimit = adInfo.isLimitAdTrackingEnabled();
            adid = adInfo.getId();
            gpAdid = adid;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return adid;
    }
}
