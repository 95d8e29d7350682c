/*
 * Rereads the debuggable flag of InitManager.mContext on every call, so logging follows that flag
 * as it changes at run time. Toasts use the same switch as logs.
 */
package com.yb.adsdk.polyutils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.widget.Toast;

import com.yb.adsdk.polysdk.InitManager;

/**
 * Logs and toasts only while the host app is debuggable.
 */
public class LogUtil {
    public static final String TAG = "AdSDK";

    public static void d(String msg) {
        if (isLogEnable()) {
            Log.d(TAG, msg);
        }
    }

    public static void showToast(Context context, String msg) {
        if (isToastEnable()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isLogEnable() {
        // A null context means InitManager has not been given one yet, and then nothing is logged
        // or toasted.
        return InitManager.mContext != null
                && (InitManager.mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isToastEnable() {
        return isLogEnable();
    }
}
