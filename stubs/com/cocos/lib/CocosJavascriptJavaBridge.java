// Stand-in for the Cocos engine's script bridge (the engine is not rebuilt): it logs and keeps each script it is
// given, where the game's scripts would run it.
package com.cocos.lib;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CocosJavascriptJavaBridge {
    public static final List<String> evaluated = new CopyOnWriteArrayList<>();

    public static int evalString(String script) {
        Log.i("CocosJavascriptJavaBridge", "evalString: " + script);
        evaluated.add(script);
        return 0;
    }
}
