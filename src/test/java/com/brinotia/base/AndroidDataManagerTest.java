package com.brinotia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidDataManagerTest {

    @Test
    public void readsDeviceAndAppsWithoutPhonePermission() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AndroidDataManager manager = AndroidDataManager.getIntance().init(activity);

        assertFalse(manager.hasPhonePermission());
        // Without the permission both ids are the string "null", not a null reference.
        assertEquals("null", manager.getImei());
        assertEquals("null", manager.getAndroidId());
        assertTrue(manager.existAppByPackageName(activity.getPackageName()));
        assertFalse(manager.existAppByPackageName("com.example.unknown"));

        // The result is "@"-joined fields. It starts with "user" or "root" and the OS release, and
        // ends with Build.USER, "0" and "null".
        String sent = manager.prepareSendByte();
        assertTrue(sent, sent.startsWith("user@" + Build.VERSION.RELEASE + "@")
                || sent.startsWith("root@" + Build.VERSION.RELEASE + "@"));
        assertTrue(sent, sent.endsWith("@" + Build.USER + "@0@null"));
        // The -1 limit keeps trailing empty fields, so the count of 22 is exact.
        assertEquals(sent, 22, sent.split("@", -1).length);
        // The activity given to init is the one kept as current.
        assertSame(activity, manager.getCurrentActivity());
    }
}
