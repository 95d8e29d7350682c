/*
 * Maps a TopOn network firm id to a short network name. Six ids have names, and every other int,
 * negative ones included, falls to "other".
 */
package com.yb.adsdk.topon;

public class ToponEnum {
    //TopOn广告平台id对应的平台名
    public static String GetReYunNetWorkEnum(int networkFirmId) {
        switch (networkFirmId) {
            case 6:
                return "mintegral";
            case 8:
                return "gdt";
            case 15:
                return "csj";
            case 22:
                return "baidu";
            case 28:
                return "kuaishou";
            case 29:
                return "sigmob";
            // For example, 35 has no case here, so it gives "other".
            default:
                return "other";
        }
    }
}
