package com.brinotia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidDataManagerPermissionTest {

    @Test
    public void givesTheAndroidIdWithPhonePermission() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With this permission the Android id is read; without it getAndroidId gives "null".
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Robolectric lets the test choose ANDROID_ID.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // init returns the manager itself, so the result can be used directly.
        AndroidDataManager manager = AndroidDataManager.getIntance().init(activity);

        assertTrue(manager.hasPhonePermission());
        assertEquals("a1b2c3d4", manager.getAndroidId());
        // A device without telephony has no device id: the placeholder, on every call.
        assertEquals("null", manager.getImei());
        assertEquals("null", manager.getImei());
    }
}
