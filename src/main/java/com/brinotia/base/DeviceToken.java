package com.brinotia.base;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceToken {

    /**
     * A random UUID made on the first call and kept in the app's SharedPreferences.
     */
    public static synchronized String getDeviceUUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device_token", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", "");
        // An empty stored value counts as absent, so a fresh UUID is made.
        if (uuid.length() == 0) {
            uuid = UUID.randomUUID().toString();
            // apply writes asynchronously. The method lock keeps two threads in one process from
            // each making a different UUID.
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
