package com.brinotia.ads;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Runs init off the main thread, since fetching the advertising id blocks: it stores the keys
 * given to AdsApi.init, fetches the id, then starts the networks through AdsApi.initImpl.
 */
public class AdsInitTask extends AsyncTask<Void, Void, Void> {
    private String adcolonyKey;
    private String admobInterKey;
    private String admobRewardKey;
    private Context context;

    public AdsInitTask(String adcolonyKey, String admobInterKey, String admobRewardKey, Context context) {
        this.adcolonyKey = adcolonyKey;
        this.admobInterKey = admobInterKey;
        this.admobRewardKey = admobRewardKey;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Any Throwable, including a failed id fetch, is printed and dropped; initImpl is then
        // skipped and the caller never hears of it.
        try {
            AdsPrefManager prefManager = AdsPrefManager.getInstance();
            prefManager.setAdcolonyAppId(adcolonyKey);
            prefManager.setadmobInterstitialId(admobInterKey);
            prefManager.setadmobRewardedId(admobRewardKey);
            // The id is fetched before initImpl starts the networks. This call blocks, which is
            // why the whole sequence runs in doInBackground.
            AdsApi.getInstance().getGoogleAdId(context);
            AdsApi.getInstance().initImpl();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
