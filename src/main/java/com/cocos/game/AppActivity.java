/*
 * Starts the game's activity: it keeps itself and a feed-ad container in statics for the ad code,
 * settles a device id kept in shared preferences, then has TTAdManagerHolder init and start the ad
 * SDK and load a splash ad.
 */
package com.cocos.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.FrameLayout;

import com.cocos.lib.CocosActivity;

public class AppActivity extends CocosActivity {
    public static AppActivity activity;
    // 信息流广告的容器，盖在游戏之上
    public static FrameLayout layout_feed;
    // 设备ID，上报战绩时作为 gameUserId
    public String DeviceID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        // The first launch reads ANDROID_ID and stores it under AndroidID. Later launches reuse
        // the stored value, so the id stays fixed even if the setting changes.
        SharedPreferences preferences = getSharedPreferences("MyAndroidID", Context.MODE_PRIVATE);
        DeviceID = preferences.getString("AndroidID", null);
        if (DeviceID == null) {
            DeviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            preferences.edit().putString("AndroidID", DeviceID).apply();
        }

        layout_feed = new FrameLayout(this);
        // The container is added after the engine's own views, so anything placed in it draws over
        // the game.
        getAppFrameLayout().addView(layout_feed);

        // Init runs before start, and the splash load comes last.
        TTAdManagerHolder.init(this);
        TTAdManagerHolder.start(this);
        TTAdManagerHolder.loadAndShowSplashAd();
    }

    public FrameLayout getAppFrameLayout() {
        return mFrameLayout;
    }
}
