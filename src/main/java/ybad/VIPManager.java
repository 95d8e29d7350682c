/*
 * Forwards each VIP change straight to InitManager; nothing is stored or checked here.
 */
package ybad;

import com.yb.adsdk.polysdk.InitManager;

/**
 * VIP state changes.
 */
public class VIPManager {
    //取消VIP
    public static void loseVIPUser() {
        InitManager.lostVIPUser();
    }

    //取消临时VIP
    public static void loseTempVIPUser() {
        InitManager.loseTempVIPUser();
    }
}
