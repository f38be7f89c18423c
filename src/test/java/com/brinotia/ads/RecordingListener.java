package com.brinotia.ads;

import android.app.Activity;

import com.brinotia.ads.info.AdId;
import com.brinotia.ads.listenner.AllAdsListener;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * A host's listener for the tests: it keeps each callback as a line, an AdId as "channel&&type".
 */
public class RecordingListener implements AllAdsListener {
    /**
     * Callbacks can add entries while the test thread reads, so a copy-on-write list is used.
     */
    public final List<String> events = new CopyOnWriteArrayList<>();

    /** Gives keys to the five networks, as a host app does before init. */
    public static void setNetworkKeys() {
        AdsPrefManager prefs = AdsPrefManager.getInstance();
        prefs.setadmobKey("admob-app");
        prefs.setAdcolnonyZoneId("zone");
        prefs.setApplovinKey("applovin-key");
        prefs.setChartboostAppId("cb-app");
        prefs.setChartboostSignature("cb-signature");
        prefs.setvunglekey("vungle-app");
        prefs.setvunglePlacement("placement");
    }

    /** Gives the five networks keys and starts them with nativeInit, as a host app does. */
    public static RecordingListener initAll(String admobRewardKey) {
        RecordingListener listener = new RecordingListener();
        // The network keys go in before nativeInit; nativeInit itself passes only the AdColony app
        // id and the AdMob ids.
        setNetworkKeys();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsApi.getInstance().nativeInit(activity, "adcolony-app", "admob-inter", admobRewardKey, listener);
        return listener;
    }

    /** Runs the main looper until the condition holds or 30 seconds pass. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        // On timeout it returns quietly. The 10 ms sleep gives background threads time to post
        // their callbacks.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * A missing event does not fail here; callers assert on events afterwards.
     */
    public void awaitEvent(String event) throws InterruptedException {
        idleUntil(() -> events.contains(event));
    }

    /**
     * Counts exact matches only, so "CLOSED" does not match "NEXT_AD_LOADED …".
     */
    public long count(String event) {
        return events.stream().filter(event::equals).count();
    }

    /**
     * AdId(0, 3, …) becomes "0&&3"; null becomes "null".
     */
    static String str(AdId adId) {
        return adId == null ? "null" : adId.getAdChannelId() + "&&" + adId.getAdTypeId();
    }

    @Override
    public void ad_INIT_DONE() {
        events.add("INIT_DONE");
    }

    @Override
    public void ad_FINISHED() {
        events.add("FINISHED");
    }

    @Override
    public void ad_ONE_THIRD_INTERS_LOADED() {
        events.add("ONE_THIRD_INTERS_LOADED");
    }

    @Override
    public void ad_ONE_THIRD_REWORD_LOADED() {
        events.add("ONE_THIRD_REWORD_LOADED");
    }

    @Override
    public void ad_NEXT_AD_LOADED(AdId loadAdId) {
        events.add("NEXT_AD_LOADED " + str(loadAdId));
    }

    @Override
    public void ad_INIT_FAILED() {
        events.add("INIT_FAILED");
    }

    @Override
    public void ad_opened() {
        events.add("opened");
    }

    @Override
    public void ad_clicked() {
        events.add("clicked");
    }

    @Override
    public void ad_CLOSED() {
        events.add("CLOSED");
    }

    @Override
    public void adIsLoaded(AdId adId, boolean isLoaded) {
        events.add("loaded " + str(adId) + " " + isLoaded);
    }
}
