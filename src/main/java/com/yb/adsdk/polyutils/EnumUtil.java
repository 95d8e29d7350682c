/*
 * The three ad types an AdUnitProp.adType can hold.
 */
package com.yb.adsdk.polyutils;

public class EnumUtil {
    public enum AdType {
        InterVideo,
        RewardVideo,
        Native
    }
}
