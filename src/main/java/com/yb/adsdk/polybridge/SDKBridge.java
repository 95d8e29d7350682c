/*
 * Reads UnityPlayer's static currentActivity on each call, so it returns whichever activity was
 * set there last.
 */
package com.yb.adsdk.polybridge;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

public class SDKBridge {
    //Unity播放器所在的Activity
    public static Activity getUnityPlayerActivity() {
        return UnityPlayer.currentActivity;
    }
}
