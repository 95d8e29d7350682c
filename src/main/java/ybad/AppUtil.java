/*
 * Asks the PackageManager for this app's own package with flags 0. Both a null versionName and a
 * failed lookup become "", so callers never get null.
 */
package ybad;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App package information.
 */
public class AppUtil {
    //应用版本名，没有时为空字符串
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
