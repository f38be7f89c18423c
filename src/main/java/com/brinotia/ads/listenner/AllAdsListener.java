package com.brinotia.ads.listenner;

import com.brinotia.ads.info.AdId;

public interface AllAdsListener {

    void ad_INIT_DONE();

    void ad_FINISHED();

    void ad_ONE_THIRD_INTERS_LOADED();

    void ad_ONE_THIRD_REWORD_LOADED();

    void ad_NEXT_AD_LOADED(AdId loadAdId);

    void ad_INIT_FAILED();

    void ad_opened();

    void ad_clicked();

    void ad_CLOSED();

    void adIsLoaded(AdId adId, boolean isLoaded);
}
