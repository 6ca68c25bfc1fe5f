// Stand-in for the Unity engine's UnityPlayer, which no registry serves: each message the game
// would receive is written as one log line, tag "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
