/*
 * Tracks each configured ad slot's status in one shared map and turns status changes into events,
 * sent either to a Unity object through UnitySendMessage or to a listener. init must run first: it
 * stores the Activity, the Unity flag and the listener, and it seeds a blank status for each
 * channel whose setting is non-empty. Status objects report back through notifyInit,
 * notifyLoadedAd and the closed and finished callbacks. Once every slot has finished init, one
 * init result is sent and background polls look for a loaded rewarded ad and a loaded interstitial
 * ad. isLoaded answers show queries and, through checkLoaded, records a fallback next ad.
 */
package com.brinotia.ads.info;

import android.app.Activity;

import com.brinotia.ads.AdColonyApi;
import com.brinotia.ads.AdmobApi;
import com.brinotia.ads.AdsPrefManager;
import com.brinotia.ads.ApplovinApi;
import com.brinotia.ads.ChartboostApi;
import com.brinotia.ads.ConstantAds.ChannelId;
import com.brinotia.ads.ConstantAds.TypeId;
import com.brinotia.ads.VungleApi;
import com.brinotia.ads.listenner.AllAdsListener;
import com.brinotia.base.LogUtil;
import com.unity3d.player.UnityPlayer;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdStatusManager {
    /**
     * Every Unity event goes to this one object and method; only the message string varies.
     */
    private final String unityObj = "SDKManager";
    private final String unityMed = "AdsEventHandler";
    /**
     * All keys hash alike (see AdId). ConcurrentHashMap lets status callbacks and polling threads
     * update and scan the map at the same time.
     */
    public ConcurrentHashMap<AdId, AdStatus> mMap = new ConcurrentHashMap<>();
    private AllAdsListener mAllAdsListener;
    /**
     * nextRewardAd and nextIntersAd are set by notifyLoadNextAd and by the fallback search.
     * currentAdId is only read here, where it picks the entry that the closed and finished
     * callbacks report on.
     */
    public AdId nextRewardAd;
    public AdId nextIntersAd;
    public AdId currentAdId;
    public Activity mActivity;
    public boolean isUnity;

    private AdStatusManager() {}

    /**
     * Holder-class idiom: the instance is created lazily on the first getInstance call, and JVM
     * class initialization makes that creation happen once.
     */
    private static class AdStatusManagerHolder {
        private static final AdStatusManager INSTANCE = new AdStatusManager();
    }

    public static AdStatusManager getInstance() {
        return AdStatusManagerHolder.INSTANCE;
    }


    // 渠道: 0 admob, 1 applovin, 2 vungle, 3 chartboost, 4 adcolony; 类型: 1 插屏, 3 激励视频
    public void init(Activity activity, boolean isUnity, AllAdsListener allAdsListener) {
        // These fields must be set before any status reports, since the notify paths choose
        // between Unity and the listener by isUnity and call the listener directly.
        this.isUnity=isUnity;
        mActivity = activity;
        mAllAdsListener=allAdsListener;

        AdsPrefManager adsPrefManager = AdsPrefManager.getInstance();
        String admobRewardedId = adsPrefManager.getadmobRewardedId();
        String admobInterstitialId = adsPrefManager.getadmobInterstitialId();
        String chartboostAppId = adsPrefManager.getChartboostAppId();
        String applovinKey = adsPrefManager.getApplovinKey();
        String vungleKey =  adsPrefManager.getvunglekey();
        String adcolonyAppId =  adsPrefManager.getAdcolonyAppId();

        // Each non-empty setting adds a blank, not-yet-initialised status. A channel with an empty
        // value gets no entry and is never waited on by notifyInit. Chartboost gets both an
        // interstitial slot and a rewarded slot.
        if (admobRewardedId.length()>0) {
            mMap.put(new AdId(ChannelId.ADMOB, TypeId.rewarded_videoId,"admob"), new AdStatus());
        }
        if (admobInterstitialId.length()>0) {
            mMap.put(new AdId(ChannelId.ADMOB, TypeId.interstitialId,"admob"), new AdStatus());
        }
        if (applovinKey.length()>0) {
            mMap.put(new AdId(ChannelId.APPLOVIN, TypeId.rewarded_videoId,"applovin"), new AdStatus());
        }
        if (vungleKey.length()>0) {
            mMap.put(new AdId(ChannelId.VUNGLE, TypeId.rewarded_videoId,"vungle"), new AdStatus());
        }
        if (adcolonyAppId.length()>0) {
            mMap.put(new AdId(ChannelId.ADCOLONY, TypeId.rewarded_videoId,"adcolony"), new AdStatus());
        }
        if (chartboostAppId.length()>0) {
            mMap.put(new AdId(ChannelId.CHARTBOOST, TypeId.interstitialId,"chartboost"), new AdStatus());
            mMap.put(new AdId(ChannelId.CHARTBOOST, TypeId.rewarded_videoId,"chartboost"), new AdStatus());
        }

    }
    /**
     * Forwards each load change straight to the listener; no Unity message is sent here.
     */
    public void notifyLoadedAd(AdId adId,boolean loadedNotify){
        if (mAllAdsListener!=null) {
            mAllAdsListener.adIsLoaded(adId,loadedNotify);
        }
    }


    /**
     * The initNotified field latches once the init outcome has been sent. After that, every call
     * returns true at once, so the init result goes out at most once.
     */
    boolean initNotified=false;
    /**
     * oneInitSuccess is only ever set to true, so a success seen by an early, incomplete scan
     * still counts when a later call completes.
     */
    boolean oneInitSuccess=false;
    public boolean notifyInit() {
        if (initNotified) {
            return initNotified;
        }
        // Any stored status without initDone ends the scan with false. With an empty map the loop
        // is skipped and the failure result is sent. Example: with entries marked success, failure
        // and pending, this call returns false but oneInitSuccess is already true, so when the
        // pending one later fails, the next call sends "0".
        Set<Map.Entry<AdId, AdStatus>> entries = mMap.entrySet();
        for (Map.Entry<AdId, AdStatus> entry : entries) {
            AdStatus adStatus = entry.getValue();

            if (adStatus==null) {
                return initNotified;
            } else {
                if (adStatus.isInitSuccess()) {
                    oneInitSuccess=true;
                }
                if (!adStatus.isInitDone()) {
                    return initNotified;
                }
            }
        }


        // Each send is wrapped so that a failure in Unity or a null listener is only printed and
        // does not stop the latch below from being set.
        try {
            if (oneInitSuccess ) {
                LogUtil.e( unityMed+"   "+"0");
                if (isUnity) {
                    UnityPlayer.UnitySendMessage(unityObj, unityMed, "0");
                }else {
                    mAllAdsListener.ad_INIT_DONE();
                }

            }else {
                LogUtil.e( unityMed+"   "+"1");
                if (isUnity) {
                    UnityPlayer.UnitySendMessage(unityObj, unityMed, "1");
                }else {
                    mAllAdsListener.ad_INIT_FAILED();
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // The latch is set before polling starts, so a re-entrant notifyInit from a status
            // update returns early. Each poll passes on one less than its count, and polling
            // stops once retries falls below 0.
            initNotified=true;//仅仅调用一次init ,申请广告完成一次
            notifyOneThirdRewardLoaded(5);
            notifyOneThirdIntersLoaded(5);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return initNotified;
    }

    //通知加载广告中某一个广告,用于自启动时候 next ad
    public void notifyLoadNextAd(AdId adId) {
        // A null id sends the error form of the next-ad event and leaves both stored next ids
        // unchanged.
        if (adId == null) {
            try {
                LogUtil.e( unityMed+"   "+"6"+"##"+"error");
                if (isUnity) {
                    UnityPlayer.UnitySendMessage(unityObj, unityMed, "6"+"##"+"error");
                }else {
                    mAllAdsListener.ad_NEXT_AD_LOADED(null);
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
            return;
        }
        // The id is stored by type so the fallback search and later callers see the latest pick. A
        // type other than the two known ones is still reported but not stored.
        if (adId.getAdTypeId()==TypeId.rewarded_videoId) {
            nextRewardAd=adId;
        } else if (adId.getAdTypeId()==TypeId.interstitialId) {
            nextIntersAd = adId;
        }
        try {
            LogUtil.e( unityMed+"   "+"6"+"##"+adId.getAdChannelId()+"&&"+adId.getAdTypeId());
            if (isUnity) {
                UnityPlayer.UnitySendMessage(unityObj, unityMed, "6"+"##"+adId.getAdChannelId()+"&&"+adId.getAdTypeId());
            }else {
                mAllAdsListener.ad_NEXT_AD_LOADED(adId);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }




    //      通过递归调用  不停的检测状态
    private void notifyOneThirdRewardLoaded(final int retries) {
        // Stops when init had no success or the count is spent. Started with 5, this checks up to
        // six times, two seconds apart, about ten seconds in all. The first loaded rewarded entry
        // found ends polling with a single "4" event.
        if (!oneInitSuccess || retries < 0) {
            return;
        }

        Set<Map.Entry<AdId, AdStatus>> entries = mMap.entrySet();
        for (Map.Entry<AdId, AdStatus> entry : entries) {
            AdStatus adStatus = entry.getValue();
            AdId adId = entry.getKey();

            if (adStatus!=null&&adId!=null&&adId.getAdTypeId()==TypeId.rewarded_videoId&&adStatus.isLoaded()    ) {
                try {
                    LogUtil.e( unityMed+"   "+"4");
                    if (isUnity) {
                        UnityPlayer.UnitySendMessage(unityObj, unityMed, "4");
                    }else {
                        mAllAdsListener.ad_ONE_THIRD_REWORD_LOADED();
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
        }
        //没有找到合格的ad
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep( 2000);
                    notifyOneThirdRewardLoaded(retries - 1);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    //      通过递归调用  不停的检测状态
    private void notifyOneThirdIntersLoaded(final int retries) {
        // Same polling as the rewarded check, but for interstitial entries, sending "5" on the
        // first loaded one.
        if (!oneInitSuccess || retries < 0) {
            return;
        }

        Set<Map.Entry<AdId, AdStatus>> entries = mMap.entrySet();
        for (Map.Entry<AdId, AdStatus> entry : entries) {
            AdStatus adStatus = entry.getValue();
            AdId adId = entry.getKey();

            if (adStatus!=null&&adId!=null&&adId.getAdTypeId()==TypeId.interstitialId&&adStatus.isLoaded()    ) {
                try {
                    LogUtil.e( unityMed+"   "+"5");
                    if (isUnity) {
                        UnityPlayer.UnitySendMessage(unityObj, unityMed, "5");
                    }else {
                        mAllAdsListener.ad_ONE_THIRD_INTERS_LOADED();
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }

                return;
            }
        }
        //没有找到合格的ad
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep( 2000);
                    notifyOneThirdIntersLoaded(retries - 1);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }






    /**
     * 对外接口，传入adid。 1、查询该渠道广告是否可展示；
     *                    2、不可展示时 检查其他渠道是否有可展示的广告
     * @return 1 可展示，-1 不可展示
     */
    public int isLoaded(AdId adId) {
        // A null id or any exception falls to the catch and returns -1.
        try {
            int res=-1;
            // res starts at -1. A channel with no case here goes straight to the fallback search,
            // and a type that is neither rewarded nor interstitial returns -1.
            int adTypeId = adId.getAdTypeId();
            int adChannelId = adId.getAdChannelId();
            if (adTypeId==TypeId.rewarded_videoId) {
                switch (adChannelId) {
                    case ChannelId.ADMOB:
                        AdmobApi admobApi = AdmobApi.getInstance();
                        res= admobApi.isRewardCanShow()?1:-1;
                        break;
                    case ChannelId.ADCOLONY:
                        AdColonyApi adColonyApi = AdColonyApi.getInstance();
                        res= adColonyApi.isCanShow()?1:-1;
                        break;
                    case ChannelId.APPLOVIN:
                        ApplovinApi applovinApi = ApplovinApi.getInstance();
                        res= applovinApi.isCanShow()?1:-1;
                        break;
                    case ChannelId.CHARTBOOST:
                        ChartboostApi chartboostApi = ChartboostApi.getInstance();
                        res= chartboostApi.isRewardedVideoCanShow()?1:-1;
                        break;
                    case ChannelId.VUNGLE:
                        VungleApi vungleApi = VungleApi.getInstance();
                        res= vungleApi.isCanShow()?1:-1;
                        break;
                    default:
                }
                // When the requested channel cannot show, the fallback may pick another channel
                // and record it as the next ad. When it can show, the next ids are left as they
                // were. Example: a rewarded query for Vungle that is not ready, with AdColony
                // ready, gives 1 and sets nextRewardAd to AdColony.
                if (res !=1) {
                    res = checkLoaded(TypeId.rewarded_videoId);
                }
            } else if (adTypeId ==TypeId.interstitialId) {
                switch (adChannelId) {
                    case ChannelId.ADMOB:
                        AdmobApi admobApi = AdmobApi.getInstance();
                        res= admobApi.isIntersCanShow()?1:-1;
                        break;
                    case ChannelId.CHARTBOOST:
                        ChartboostApi chartboostApi = ChartboostApi.getInstance();
                        res= chartboostApi.isInterstitialCanShow()?1:-1;
                        break;
                    default:
                }
                if (res !=1) {
                    res = checkLoaded(TypeId.interstitialId);
                }
            }
            return res;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return -1;

    }

    /**
     * Checks channels in a fixed priority and stores the first ready one: AdColony, AdMob,
     * AppLovin, Chartboost, then Vungle for rewarded; AdMob then Chartboost for interstitial. The
     * requested channel may be checked again. The empty name does not affect matching, since AdId
     * equality ignores it.
     */
    private int checkLoaded(int adType) {
        if (adType==TypeId.rewarded_videoId) {
            AdColonyApi adColonyApi = AdColonyApi.getInstance();
            if (adColonyApi.isCanShow()) {
                nextRewardAd=new AdId(ChannelId.ADCOLONY,adType,"");
                return 1;
            }
            AdmobApi admobApi = AdmobApi.getInstance();
            if (admobApi.isRewardCanShow()) {
                nextRewardAd=new AdId(ChannelId.ADMOB,adType,"");
                return 1;
            }
            ApplovinApi applovinApi = ApplovinApi.getInstance();
            if (applovinApi.isCanShow()) {
                nextRewardAd=new AdId(ChannelId.APPLOVIN,adType,"");
                return 1;
            }
            ChartboostApi chartboostApi = ChartboostApi.getInstance();
            if (chartboostApi.isRewardedVideoCanShow()) {
                nextRewardAd=new AdId(ChannelId.CHARTBOOST,adType,"");
                return 1;
            }

            VungleApi vungleApi = VungleApi.getInstance();
            if (vungleApi.isCanShow()) {
                nextRewardAd=new AdId(ChannelId.VUNGLE,adType,"");
                return 1;
            }
        }
        if (adType==TypeId.interstitialId) {
            AdmobApi admobApi = AdmobApi.getInstance();
            if (admobApi.isIntersCanShow()) {
                nextIntersAd=new AdId(ChannelId.ADMOB,adType,"");
                return 1;
            }
            ChartboostApi chartboostApi = ChartboostApi.getInstance();
            if (chartboostApi.isInterstitialCanShow()) {
                nextIntersAd=new AdId(ChannelId.CHARTBOOST,adType,"");
                return 1;
            }
        }
        return -1;
    }


    //closed 不再刷新，给出callback后  刷新mmap中 current的值
    public void unityClosedCallback() {
        // A null currentAdId matches no key, so nothing is sent or reset.
        Set<Map.Entry<AdId, AdStatus>> entries = mMap.entrySet();
        for (Map.Entry<AdId, AdStatus> entry : entries) {
            if (entry.getKey().equals(currentAdId)) {
                try {
                    // The "3" event goes out only if the current entry is flagged closed, but the
                    // flag is cleared either way. A close flagged on an entry other than
                    // currentAdId is neither reported nor cleared here.
                    if (entry.getValue().isClosed()) {
                        LogUtil.e( unityMed+"   "+"3");
                        if (isUnity) {
                            UnityPlayer.UnitySendMessage(unityObj, unityMed, "3");
                        }else {
                            mAllAdsListener.ad_CLOSED();
                        }

                    }
                    AdStatus adStatus = mMap.get(currentAdId);
                    adStatus.setClosed(false);
                    mMap.put(currentAdId,adStatus);
                    // If anything above throws, the break is skipped and the exception is printed.
                    // Map keys are distinct under equals, so no later entry matches anyway.
                    break;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //finished 不再刷新，给出callback后  刷新mmap中 current的值
    public void unityFinishedCallback() {
        Set<Map.Entry<AdId, AdStatus>> entries = mMap.entrySet();
        for (Map.Entry<AdId, AdStatus> entry : entries) {
            if (entry.getKey().equals(currentAdId)) {
                try {
                    // Mirrors the close path: "2" is sent only when the current entry is flagged
                    // finished, and the flag is then cleared so a later callback does not report
                    // it again.
                    if (entry.getValue().isFinished()) {
                        LogUtil.e( unityMed+"   "+"2");
                        if (isUnity) {
                            UnityPlayer.UnitySendMessage(unityObj, unityMed, "2");
                        }else {
                            mAllAdsListener.ad_FINISHED();
                        }
                    }
                    AdStatus adStatus = mMap.get(currentAdId);
                    adStatus.setFinished(false);
                    mMap.put(currentAdId,adStatus);
                    break;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }





}
