package com.brinotia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceTokenTest {

    @Test
    public void deviceUUIDIsMadeOnceAndKept() {
        Context context = RuntimeEnvironment.getApplication();
        String uuid = DeviceToken.getDeviceUUID(context);

        assertFalse(uuid.isEmpty());
        // The second call must return the same value, so the UUID is made once and then kept.
        assertEquals(uuid, DeviceToken.getDeviceUUID(context));
    }
}
