package com.brinotia.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsInitTest {

    @Test
    public void initWithAllKeysLoadsEveryConfiguredAd() throws Exception {
        RecordingListener listener = RecordingListener.initAll("admob-reward");
        // Each id is "channel&&type": rewarded (3) for all five channels, interstitial (1) only
        // for channels 0 and 3.
        for (String id : new String[]{"0&&1", "0&&3", "1&&3", "2&&3", "3&&1", "3&&3", "4&&3"}) {
            listener.awaitEvent("loaded " + id + " true");
            // awaitEvent does not fail on timeout, so this assert catches an ad that never loaded.
            assertTrue(id, listener.events.contains("loaded " + id + " true"));
        }
        listener.awaitEvent("ONE_THIRD_INTERS_LOADED");
        listener.awaitEvent("ONE_THIRD_REWORD_LOADED");

        // Each summary event must arrive exactly once, however many ads load.
        assertEquals(1, listener.count("INIT_DONE"));
        assertEquals(1, listener.count("ONE_THIRD_INTERS_LOADED"));
        assertEquals(1, listener.count("ONE_THIRD_REWORD_LOADED"));
    }
}
