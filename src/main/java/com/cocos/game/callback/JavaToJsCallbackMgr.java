/*
 * Builds short JavaScript calls as strings and queues them on the engine's game thread, where the
 * bridge evaluates them. This lets Java code on any thread reach the game's script.
 */
package com.cocos.game.callback;

import com.cocos.game.TTAdManagerHolder;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

// 在游戏线程里调用游戏脚本
public class JavaToJsCallbackMgr {
    // 告诉游戏脚本是否获得奖励
    public static void RewardToCocos(final boolean isReward) {
        // The boolean is written as true or false, which gives RewardToCocos(true).
        evalOnGameThread("RewardToCocos(" + isReward + ")");
    }

    // 告诉游戏脚本服务器返回的总 ecpm
    public static void RewardToAddMoney() {
        // toAllEcpm is read when the call is built, not when it runs. It is quoted, so the script
        // gets a string, as in RewardToAddMoney("24000.00").
        evalOnGameThread("RewardToAddMoney(\"" + TTAdManagerHolder.toAllEcpm + "\")");
    }

    private static void evalOnGameThread(final String script) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
