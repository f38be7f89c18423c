/*
 * Holds one ad slot's lifecycle flags. On each state change it writes itself into the manager's
 * shared map under the given id and then calls the manager to report. Because each setter stores
 * this instance, the map value becomes whichever status object last changed, replacing the blank
 * one made at startup. The manager's checks then read their flags from these stored objects.
 */
package com.brinotia.ads.info;

import java.util.concurrent.ConcurrentHashMap;

public class AdStatus {
    ///这个表 是实时状态的存储
    private AdStatusManager mAdStatusManager;
    private ConcurrentHashMap<AdId, AdStatus> mMap;
    private boolean initDone;
    private boolean initSuccess;
    private boolean loaded;
    private boolean closed;
    private boolean finished;

    public AdStatus() {
        mAdStatusManager = AdStatusManager.getInstance();
        mMap = mAdStatusManager.mMap;
        initDone = false;
        initSuccess = false;
        loaded = false;
        closed = false;
        finished =false;
    }

    /**
     * The flags are set before the put and the notification because the manager scans every stored
     * status and reports init only when all of them show initDone.
     */
    public void setInitS(AdId adId) {
        this.initDone = true;
        this.initSuccess = true;
        mMap.put(adId, this);
        mAdStatusManager.notifyInit();
    }

    public void setInitF(AdId adId) {
        this.initDone = true;
        this.initSuccess = false;
        mMap.put(adId, this);
        mAdStatusManager.notifyInit();
    }
    public void setLoadedAndUpdate(AdId adId,boolean loadedNotify){
        this.loaded =loadedNotify;
        mMap.put(adId, this);
        mAdStatusManager.notifyLoadedAd(adId, loadedNotify);
    }


    /**
     * loaded is set first so that, when this call finishes init, the manager's immediate load poll
     * already finds this stored status loaded. If init was done earlier, only the map is
     * refreshed.
     */
    public void setInitSAndLS(AdId adId) {
        this.loaded = true;
        if (this.initDone) {
            mMap.put(adId, this);
        } else {
            setInitS(adId);
        }
        mAdStatusManager.notifyLoadedAd(adId, loaded);
    }

    public void setInitFAndLF(AdId adId) {
        this.loaded = false;
        if (this.initDone) {
            mMap.put(adId, this);
        } else {
            setInitF(adId);
        }
        mAdStatusManager.notifyLoadedAd(adId, loaded);
    }



    /**
     * Clears loaded because the shown ad is used up. The manager reports the close only if this id
     * equals its current id, and then it resets closed.
     */
    public void setColosedAndCallback(AdId finishedAdId) {
        this.loaded = false;//没有load ad1
        this.closed =true;
        mMap.put(finishedAdId, this);
        mAdStatusManager.unityClosedCallback();


    }

    public void setFinishedAndCallback(AdId finishedAdId) {
        this.loaded = false;//没有load ad2
        this.finished = true;

        mMap.put(finishedAdId, this);
        mAdStatusManager.unityFinishedCallback();

    }

    /**
     * Unlike the general close path, the Vungle variant leaves loaded unchanged.
     */
    public void setVungleColosedAndCallback(AdId finishedAdId) {
        this.closed =true;
        mMap.put(finishedAdId, this);
        mAdStatusManager.unityClosedCallback();


    }

    public void setVungleFinishedAndCallback(AdId finishedAdId) {
        this.finished = true;
        mMap.put(finishedAdId, this);
        mAdStatusManager.unityFinishedCallback();

    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    public boolean isInitDone() {
        return initDone;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }



    @Override
    public String toString() {
        return "AdStatus{" +
                "initDone=" + initDone +
                ", initSuccess=" + initSuccess +
                ", loaded=" + loaded +
                ", closed=" + closed +
                ", finished=" + finished +
                '}';
    }
}
