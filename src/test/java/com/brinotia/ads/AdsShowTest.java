package com.brinotia.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import nextadserver.NextAdServer;

@RunWith(RobolectricTestRunner.class)
public class AdsShowTest {

    @Test
    public void rewardedAdFinishesThenClosesAndInterstitialOnlyCloses() throws Exception {
        NextAdServer server = new NextAdServer();
        AdsPrefManager.getInstance().setServerUrl(server.url());
        RecordingListener listener = RecordingListener.initAll("admob-reward");
        listener.awaitEvent("ONE_THIRD_INTERS_LOADED");
        listener.awaitEvent("ONE_THIRD_REWORD_LOADED");

        AdsApi.getInstance().loadNextAd("user", "cid", 3);
        listener.awaitEvent("NEXT_AD_LOADED 0&&3");
        // Cleared so that the counts cover only this show.
        listener.events.clear();
        AdsApi.getInstance().showLoadedAd("user", "cid", "0&&3");
        listener.awaitEvent("CLOSED");
        // One more idle runs anything posted just after CLOSED, so a late or repeated event is
        // still counted.
        ShadowLooper.idleMainLooper();
        assertEquals(1, listener.count("FINISHED"));
        assertEquals(1, listener.count("CLOSED"));
        // For a rewarded ad, FINISHED comes before CLOSED.
        assertTrue(listener.events.indexOf("FINISHED") < listener.events.indexOf("CLOSED"));

        AdsApi.getInstance().loadNextAd("user", "cid", 1);
        listener.awaitEvent("NEXT_AD_LOADED 0&&1");
        listener.events.clear();
        AdsApi.getInstance().showLoadedAd("user", "cid", "0&&1");
        listener.awaitEvent("CLOSED");
        ShadowLooper.idleMainLooper();
        // An interstitial (type 1) closes without FINISHED.
        assertEquals(0, listener.count("FINISHED"));
        assertEquals(1, listener.count("CLOSED"));
        server.stop();
    }
}
