package com.brinotia.ads;

import static org.junit.Assert.assertEquals;

import com.brinotia.ads.info.AdStatusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsIsLoadedTest {

    @Test
    public void isLoadedFallsBackInCheckLoadedOrder() throws Exception {
        // No AdMob rewarded id: that ad can't show, the others load.
        RecordingListener listener = RecordingListener.initAll("");
        listener.awaitEvent("loaded 4&&3 true");
        listener.awaitEvent("loaded 1&&3 true");

        // A loaded ad gives 1.
        assertEquals(1, AdsApi.getInstance().isLoaded("1&&3"));
        // Spaces are trimmed. "0&&3" has not loaded here, so the first loaded rewarded ad in check
        // order, "4&&3", becomes nextRewardAd and the result is still 1.
        assertEquals(1, AdsApi.getInstance().isLoaded(" 0&&3 "));
        assertEquals("4&&3", RecordingListener.str(AdStatusManager.getInstance().nextRewardAd));
        // A string not in "channel&&type" form gives -1.
        assertEquals(-1, AdsApi.getInstance().isLoaded("0 3"));
    }
}
