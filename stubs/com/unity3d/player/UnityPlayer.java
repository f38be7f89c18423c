// Stand-in for the Unity engine's player, which is not rebuilt here: each message meant for a Unity
// game object is written to the Android log under the tag "UnitySendMessage", as
// "<object> <method> <message>", so that a run can read what Unity would receive.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnitySendMessage", gameObject + " " + method + " " + message);
    }
}
