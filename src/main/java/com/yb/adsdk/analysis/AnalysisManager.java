/*
 * Marks the user as deep once InitManager's lifetime highest eCPM reaches 100. The flag check runs
 * first, so a user who is already deep is not marked again.
 */
package com.yb.adsdk.analysis;

import com.yb.adsdk.polysdk.InitManager;

public class AnalysisManager {
    //深度用户的eCPM门槛
    public static final double DEEP_USER_ECPM = 100;

    //最高eCPM达到门槛时标记深度用户
    public static void checkDeepActive() {
        if (!InitManager.isDeepUser() && InitManager.getLifeHighEcpm() >= DEEP_USER_ECPM) {
            InitManager.activeDeepUser();
        }
    }
}
