package com.brinotia.ads.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brinotia.ads.AdsPrefManager;
import com.brinotia.ads.RecordingListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdStatusManagerTest {
    private final AdStatusManager manager = AdStatusManager.getInstance();
    private final RecordingListener listener = new RecordingListener();

    @Test
    public void initIsReportedOnceAfterEveryConfiguredNetwork() throws InterruptedException {
        // The singleton's map is cleared so that statuses left by earlier tests do not count.
        manager.mMap.clear();
        AdsPrefManager.getInstance().setadmobRewardedId("admob-reward");
        AdsPrefManager.getInstance().setApplovinKey("applovin-key");
        manager.init(null, false, listener);

        // A failed init on its own reports nothing.
        new AdStatus().setInitF(new AdId(1, 3, "applovin"));
        assertEquals(0, listener.events.size());
        new AdStatus().setInitS(new AdId(0, 3, "admob"));
        new AdStatus().setInitS(new AdId(2, 3, "vungle"));
        // INIT_DONE comes exactly once, after the successes, and INIT_FAILED never comes.
        assertEquals("[INIT_DONE]", listener.events.toString());

        // No ad loads and no interstitial slot is set: both polls give up after their retries.
        long end = System.currentTimeMillis() + 20000;
        while (polling() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertFalse(polling());
    }

    /**
     * True while any thread has a frame in a nested class of AdStatusManager. The polls are
     * detected this way.
     */
    private static boolean polling() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(AdStatusManager.class.getName() + "$")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void closedAndFinishedGoOutOnceAndOnlyForTheCurrentAd() {
        manager.init(null, false, listener);
        AdId shown = new AdId(2, 3, "vungle");
        // Only callbacks for currentAdId reach the listener.
        manager.currentAdId = shown;

        // Callbacks for a different ad, "4&&3", produce no events.
        new AdStatus().setFinishedAndCallback(new AdId(4, 3, "adcolony"));
        new AdStatus().setColosedAndCallback(new AdId(4, 3, "adcolony"));
        assertEquals(0, listener.events.size());

        AdStatus status = new AdStatus();
        // Marked loaded first so the flag can be checked after closing.
        status.setLoadedAndUpdate(shown, true);
        status.setVungleFinishedAndCallback(shown);
        status.setVungleColosedAndCallback(shown);
        // The Unity callbacks that follow must not add a second FINISHED or CLOSED.
        manager.unityFinishedCallback();
        manager.unityClosedCallback();
        assertEquals(1, listener.count("FINISHED"));
        assertEquals(1, listener.count("CLOSED"));
        // The Vungle variants keep the loaded flag; the others clear it.
        assertTrue(manager.mMap.get(shown).isLoaded());
        status.setColosedAndCallback(shown);
        assertFalse(manager.mMap.get(shown).isLoaded());
    }
}
