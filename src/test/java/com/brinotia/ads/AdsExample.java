package com.brinotia.ads;

import android.app.Activity;

import com.brinotia.ads.info.AdId;
import com.brinotia.ads.listenner.AllAdsListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import nextadserver.NextAdServer;

/**
 * What a host app does: give the keys, start the networks, ask which rewarded ad to show, show it
 * and hear it close. Run it with: mvn -B test -Dtest=AdsExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {
    /**
     * These are written by listener callbacks and read by the loop below, hence volatile.
     */
    private volatile boolean loaded;
    private volatile AdId nextAd;
    private volatile boolean closed;

    @Test
    public void showARewardedAd() throws Exception {
        NextAdServer server = new NextAdServer();
        AdsPrefManager prefs = AdsPrefManager.getInstance();
        // The AdColony app id and AdMob ad ids are absent here; nativeInit passes them and
        // AdsInitTask stores them.
        prefs.setadmobKey("admob-app");
        prefs.setAdcolnonyZoneId("zone");
        prefs.setApplovinKey("applovin-key");
        prefs.setChartboostAppId("cb-app");
        prefs.setChartboostSignature("cb-signature");
        prefs.setvunglekey("vungle-app");
        prefs.setvunglePlacement("placement");
        // loadNextAd posts its request to this address.
        prefs.setServerUrl(server.url());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdsApi api = AdsApi.getInstance();
        api.nativeInit(activity, "adcolony-app", "admob-inter", "admob-reward", new AllAdsListener() {
            public void ad_INIT_DONE() { System.out.println("ad_INIT_DONE"); }
            public void ad_FINISHED() { System.out.println("ad_FINISHED"); }
            public void ad_ONE_THIRD_INTERS_LOADED() { System.out.println("ad_ONE_THIRD_INTERS_LOADED"); }
            public void ad_ONE_THIRD_REWORD_LOADED() {
                System.out.println("ad_ONE_THIRD_REWORD_LOADED");
                loaded = true;
            }
            public void ad_NEXT_AD_LOADED(AdId loadAdId) {
                System.out.println("ad_NEXT_AD_LOADED " + loadAdId);
                nextAd = loadAdId;
            }
            public void ad_INIT_FAILED() { System.out.println("ad_INIT_FAILED"); }
            public void ad_opened() { System.out.println("ad_opened"); }
            public void ad_clicked() { System.out.println("ad_clicked"); }
            public void ad_CLOSED() {
                System.out.println("ad_CLOSED");
                closed = true;
            }
            public void adIsLoaded(AdId adId, boolean isLoaded) { System.out.println("adIsLoaded " + adId + " " + isLoaded); }
        });

        // Under Robolectric, main-looper work runs only when the looper is idled, so each turn
        // drains it. The loop gives up after 30 s.
        long end = System.currentTimeMillis() + 30000;
        boolean asked = false;
        boolean shown = false;
        while (!closed && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // Asks only once, and only after a rewarded ad has loaded.
            if (loaded && !asked) {
                asked = true;
                api.loadNextAd("player-1", "example", ConstantAds.TypeId.rewarded_videoId);
            }
            if (nextAd != null && !shown) {
                shown = true;
                // isLoaded and showLoadedAd take the ad as "channel&&type", for example "0&&3".
                String ad = nextAd.getAdChannelId() + "&&" + nextAd.getAdTypeId();
                System.out.println("isLoaded(" + ad + ") = " + api.isLoaded(ad));
                api.showLoadedAd("player-1", "example", ad);
            }
            Thread.sleep(10);
        }
        server.stop();
        // A timeout only prints a message; the test does not fail.
        System.out.println(closed ? "the ad was shown and closed" : "no ad closed within 30 seconds");
    }
}
