package com.brinotia.base;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils{

    private static Toast toast = null;

    public static void showToast(Context context,String msg) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
