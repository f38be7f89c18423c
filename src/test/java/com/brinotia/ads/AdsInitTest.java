package com.brinotia.ads;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsInitTest {

    @Test
    public void initWithAllKeysLoadsEveryConfiguredAd() throws Exception {
        RecordingListener listener = new RecordingListener();
        RecordingListener.setNetworkKeys();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdsApi.getInstance().nativeInit(activity, "adcolony-app", "admob-inter", "admob-reward", listener);
        listener.awaitEvent("ONE_THIRD_INTERS_LOADED");
        listener.awaitEvent("ONE_THIRD_REWORD_LOADED");

        System.out.println(listener.events);
        assertTrue(listener.events.contains("INIT_DONE"));
        for (String id : new String[]{"0&&1", "0&&3", "1&&3", "2&&3", "3&&1", "3&&3", "4&&3"}) {
            assertTrue(id, listener.events.contains("loaded " + id + " true"));
        }
    }
}
