// Stand-in for Unity's UnityPlayer: the Unity engine is the host and is not rebuilt. Its player
// activity sets currentActivity; the example does that in Unity's place.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
