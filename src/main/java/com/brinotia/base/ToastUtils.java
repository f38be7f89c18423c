package com.brinotia.base;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils{

    private static Toast toast = null;

    public static void showToast(Context context,String msg) {
    }
}
