package com.yb.adsdk.polyutils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaValueUtils {
    /**
     * The app's <meta-data> value of that name as a float: the manifest gives "30" as an Integer
     * and "0.5" as a Float. def when it is absent or not a number.
     */
    public static float getMetaValue(Context context, String key, float def) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value instanceof Number ? ((Number) value).floatValue() : def;
        } catch (PackageManager.NameNotFoundException e) {
            return def;
        }
    }
}
