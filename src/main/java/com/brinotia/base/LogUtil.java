package com.brinotia.base;

import android.util.Log;

public class LogUtil {

    private static String tag = "offer_main";
    public static boolean isDubug = false;

    public static void e(String msg) {
        Log.e(tag, msg);
    }

}
