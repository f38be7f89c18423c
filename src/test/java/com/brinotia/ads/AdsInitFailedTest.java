package com.brinotia.ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsInitFailedTest {

    @Test
    public void initWithEveryKeyEmptyFails() throws Exception {
        RecordingListener listener = new RecordingListener();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // All three keys given to nativeInit are empty.
        AdsApi.getInstance().nativeInit(activity, "", "", "", listener);
        // awaitEvent returns after 30 s even when the event never comes, so the counts below do
        // the checking.
        listener.awaitEvent("INIT_FAILED");

        assertEquals(1, listener.count("INIT_FAILED"));
        assertEquals(0, listener.count("INIT_DONE"));
    }
}
