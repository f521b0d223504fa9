// Stand-in for cocos2d-x's Cocos2dxHelper (the engine's sound is not rebuilt): it logs each call.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxHelper {

    private static final String TAG = "Cocos2dxHelper";

    public static void playBackgroundMusic(String path, boolean isLoop) {
        Log.i(TAG, "playBackgroundMusic " + path + " loop=" + isLoop);
    }

    public static void unloadEffect(String path) {
        Log.i(TAG, "unloadEffect " + path);
    }
}
