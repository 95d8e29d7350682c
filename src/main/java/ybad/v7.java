package ybad;

import com.yb.adsdk.polysdk.InitManager;

/**
 * VIP state changes.
 */
public class v7 {
    //取消VIP
    public static void g() {
        InitManager.lostVIPUser();
    }

    //取消临时VIP
    public static void h() {
        InitManager.loseTempVIPUser();
    }
}
