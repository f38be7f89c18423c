package com.brinotia.ads;

import static org.junit.Assert.assertEquals;

import com.brinotia.ads.info.AdStatusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import nextadserver.NextAdServer;

@RunWith(RobolectricTestRunner.class)
public class AdsNextAdTest {

    @Test
    public void loadNextAdHandsOnTheServersPickOrNull() throws Exception {
        NextAdServer server = new NextAdServer();
        AdsPrefManager.getInstance().setServerUrl(server.url());
        RecordingListener listener = RecordingListener.initAll("admob-reward");
        // Waits for the AdMob rewarded ad so that the server has it to pick.
        listener.awaitEvent("loaded 0&&3 true");

        // The server picks the first loaded rewarded ad that the library lists.
        AdsApi.getInstance().loadNextAd("user", "cid", 3);
        listener.awaitEvent("NEXT_AD_LOADED 0&&3");
        assertEquals(1, listener.count("NEXT_AD_LOADED 0&&3"));
        assertEquals("0&&3", RecordingListener.str(AdStatusManager.getInstance().nextRewardAd));

        int closedPort;
        // Binds a free port and closes it at once, leaving a port that refuses connections so the
        // post fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        AdsPrefManager.getInstance().setServerUrl("http://127.0.0.1:" + closedPort + "/nextad");
        AdsApi.getInstance().loadNextAd("user", "cid", 3);
        listener.awaitEvent("NEXT_AD_LOADED null");
        // The failure reaches the listener exactly once, as null.
        assertEquals(1, listener.count("NEXT_AD_LOADED null"));
        server.stop();
    }
}
