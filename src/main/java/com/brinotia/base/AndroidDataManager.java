package com.brinotia.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * ClassName: AndroidDataManager
 * Description: 终端数据管理类，收集用户手机信息，应用信息
 *
 */

public class AndroidDataManager {

    private Activity mActivity;
    private String ver = "";
    private String imei = "";
    private String mac = "";
    private String androidId = "";

    private AndroidDataManager() {
    }

    public static AndroidDataManager getIntance() {
        return AndroidDataManagerHolder.INSTANCE;
    }

    public AndroidDataManager init(Activity activity) {
        if (mActivity == null) {
            this.mActivity = activity;
        }
        return this;
    }

    public String getVer() {
        if (ver.length() == 0) {
            ver = Integer.toString(Build.VERSION.SDK_INT);
        }
        return ver;
    }

    @SuppressLint("MissingPermission")
    public String getImei() {
        if (imei.length() == 0 || imei.equals("null")) {
            imei = "null";
            if (hasPhonePermission()) {
                try {
                    TelephonyManager phoneManager = (TelephonyManager) mActivity.getApplicationContext().getSystemService(Activity.TELEPHONY_SERVICE);
                    imei = String.valueOf(phoneManager.getDeviceId());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return imei;
    }

    public String getMac() {
        if (mac.length() == 0) {
            mac = getMacAddr();
        }
        return mac;
    }

    @SuppressLint("MissingPermission")
    public String getAndroidId() {
        if (androidId.length() == 0 || androidId.equals("null")) {
            androidId = "null";
            if (hasPhonePermission()) {
                androidId = Settings.Secure.getString(mActivity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        return androidId;
    }

    public Context getActivity() {
        return mActivity;
    }

    private String getMacAddr() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            Iterator<NetworkInterface> iterator = all.iterator();
            while (true) {
                NetworkInterface nif;
                do {
                    if (!iterator.hasNext()) {
                        return "02:00:00:00:00:00";
                    }
                    nif = iterator.next();
                } while (!nif.getName().equalsIgnoreCase("wlan0"));
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res = new StringBuilder();
                for (byte b : macBytes) {
                    res.append(String.format("%02X:", b));
                }
                if (res.length() > 0) {
                    res.deleteCharAt(res.length() - 1);
                }
                return res.toString();
            }
        } catch (Exception e) {
            return "02:00:00:00:00:00";
        }
    }

    public boolean existAppByPackageName(String packageName) {
        List<String> packageNames = getAllApps();
        int size = packageNames.size();
        boolean isExist = false;
        for (int i = 0; i < size; i++) {
            if (packageName.equals(packageNames.get(i))) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    public boolean hasPhonePermission() {
        boolean hasPhone = false;
        try {
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                hasPhone = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return hasPhone;
    }

    public List<String> getAllApps() {
        List<String> apps = new ArrayList<>();
        List<PackageInfo> packages = mActivity.getApplicationContext().getPackageManager().getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            apps.add(packageInfo.packageName);
        }
        return apps;
    }

    public String prepareSendByte() {
        StringBuffer builder = new StringBuffer();
        try {
            builder
                    .append(getSuperUser() + "@")
                    .append(android.os.Build.VERSION.RELEASE + "@")
                    .append(android.os.Build.BRAND + "@")
                    .append(android.os.Build.BOARD + "@")
                    .append(android.os.Build.CPU_ABI + "@")
                    .append(android.os.Build.DEVICE + "@")
                    .append(android.os.Build.DISPLAY + "@")
                    .append(android.os.Build.FINGERPRINT + "@")
                    .append(android.os.Build.HARDWARE + "@")
                    .append(android.os.Build.HOST + "@")
                    .append(android.os.Build.ID + "@")
                    .append(android.os.Build.MANUFACTURER + "@")
                    .append(android.os.Build.MODEL + "@")
                    .append(android.os.Build.PRODUCT + "@")
                    .append(android.os.Build.RADIO + "@")
                    .append(android.os.Build.TAGS + "@")
                    .append(android.os.Build.SERIAL + "@")
                    .append(android.os.Build.TYPE + "@")
                    .append("unknown@")
                    .append(android.os.Build.USER + "@0@")
                    .append(getSimInfo());
        } catch (Throwable e) {
            e.printStackTrace();
            return "null";
        }
        return builder.toString();
    }

    @SuppressLint("MissingPermission")
    private String getSimInfo() {
        String res = "null";
        try {
            if (!getIntance().hasPhonePermission()) {
                return res;
            }

            TelephonyManager manager = (TelephonyManager) mActivity.getApplicationContext().getSystemService(Activity.TELEPHONY_SERVICE);
            res = manager.getDeviceId() + "@";
            res += manager.getLine1Number() + "@";
            res += manager.getSimSerialNumber() + "@";
            res += manager.getSubscriberId() + "@";
            res += manager.getSimCountryIso() + "@";
            res += manager.getSimOperator() + "@";
            res += manager.getNetworkCountryIso() + "@";
            res += manager.getNetworkOperator() + "@";
            res += manager.getNetworkOperatorName() + "@";
            res += manager.getNetworkType() + "@";
            res += manager.getPhoneType() + "@";
            res += manager.getSimState() + "@0@";
            res += getAndroidId();

        } catch (Throwable e) {
            e.printStackTrace();
            return "null";
        }
        return res;
    }

    private String getSuperUser() {
        String p1 = new Object() {
            int t;

            @Override
            public String toString() {
                byte[] buf = new byte[14];
                t = -1061212417;
                buf[0] = (byte) (t >>> 18);
                t = 1933858022;
                buf[1] = (byte) (t >>> 1);
                t = 1201553642;
                buf[2] = (byte) (t >>> 14);
                t = -109866027;
                buf[3] = (byte) (t >>> 16);
                t = -1166061789;
                buf[4] = (byte) (t >>> 23);
                t = 551836005;
                buf[5] = (byte) (t >>> 6);
                t = -1979950232;
                buf[6] = (byte) (t >>> 6);
                t = -1585460706;
                buf[7] = (byte) (t >>> 19);
                t = 1125395576;
                buf[8] = (byte) (t >>> 19);
                t = -1979593420;
                buf[9] = (byte) (t >>> 5);
                t = 1908132199;
                buf[10] = (byte) (t >>> 18);
                t = -1745493040;
                buf[11] = (byte) (t >>> 23);
                t = -43763278;
                buf[12] = (byte) (t >>> 7);
                t = -1097828921;
                buf[13] = (byte) (t >>> 8);
                return new String(buf);
            }
        }.toString();
        String p2 = new Object() {
            int t;

            @Override
            public String toString() {
                byte[] buf = new byte[15];
                t = -1688533410;
                buf[0] = (byte) (t >>> 1);
                t = -1082980051;
                buf[1] = (byte) (t >>> 16);
                t = -2075188654;
                buf[2] = (byte) (t >>> 13);
                t = -54871660;
                buf[3] = (byte) (t >>> 7);
                t = 1636219399;
                buf[4] = (byte) (t >>> 7);
                t = 1697849013;
                buf[5] = (byte) (t >>> 24);
                t = 577632456;
                buf[6] = (byte) (t >>> 16);
                t = -1948096531;
                buf[7] = (byte) (t >>> 22);
                t = 203581321;
                buf[8] = (byte) (t >>> 4);
                t = 1258031894;
                buf[9] = (byte) (t >>> 3);
                t = 1764667940;
                buf[10] = (byte) (t >>> 24);
                t = -147398067;
                buf[11] = (byte) (t >>> 12);
                t = -168722911;
                buf[12] = (byte) (t >>> 11);
                t = 2031018445;
                buf[13] = (byte) (t >>> 2);
                t = -1208767304;
                buf[14] = (byte) (t >>> 11);
                return new String(buf);
            }
        }.toString();
        String res = "";
        try {
            boolean isRoot = (new File(p1).exists()) || (new File(p2).exists());
            res = isRoot ? "root" : "user";
        } catch (Exception e) {
            res = "user";
        }

        return res;
    }

    public Activity getCurrentActivity() {
        Activity currentActivity = null;
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object at = activityThread.getMethod("currentActivityThread").invoke(null);
            Field mActivitiesField = activityThread.getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);

            Map<Object, Object> activities = (Map<Object, Object>) mActivitiesField.get(at);

            // the first record that is not paused holds the foreground activity
            for (Object activity : activities.values()) {

                Class<?> cls = activity.getClass();
                Field pausedField = cls.getDeclaredField("paused");
                pausedField.setAccessible(true);

                if (!pausedField.getBoolean(activity)) {
                    Field activityField = cls.getDeclaredField("activity");
                    activityField.setAccessible(true);

                    currentActivity = (Activity) activityField.get(activity);
                    break;
                }
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return currentActivity;
    }

    private static final class AndroidDataManagerHolder {
        private static AndroidDataManager INSTANCE = new AndroidDataManager();
    }
}
