package com.brinotia.ads;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdsUnityTest {

    private static List<String> unityMessages() {
        // Messages to Unity are read back from log entries under this tag.
        return ShadowLog.getLogsForTag("UnitySendMessage").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void unityGameReceivesInitAndLoadedMessages() throws Exception {
        RecordingListener.setNetworkKeys();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // With the last argument true, init reports through Unity messages to
        // SDKManager.AdsEventHandler rather than through a listener.
        AdsApi.getInstance().init(activity, "adcolony-app", "admob-inter", "admob-reward", true);
        // Waits for code 5 and then checks that 0 and 4 were also sent; their order is not
        // checked.
        RecordingListener.idleUntil(() -> unityMessages().contains("SDKManager AdsEventHandler 5"));

        List<String> messages = unityMessages();
        assertTrue(messages.toString(), messages.contains("SDKManager AdsEventHandler 0"));
        assertTrue(messages.toString(), messages.contains("SDKManager AdsEventHandler 4"));
        assertTrue(messages.toString(), messages.contains("SDKManager AdsEventHandler 5"));
    }
}
