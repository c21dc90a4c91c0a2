/*
 * Loads a fallback rewarded video from the anythink SDK into a shared static, logging its load,
 * failure and close. When the user earns the reward, it tells the game script through
 * JavaToJsCallbackMgr.
 */
package com.cocos.game;

import android.util.Log;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.cocos.game.callback.JavaToJsCallbackMgr;

public class ToponManagerHolder {
    // TopOn 激励视频广告位 ID
    private static String PlacementId = "YOUR_TOPON_PLACEMENT_ID";

    public static ATRewardVideoAd mRewardVideoAd;

    private static final String TAG = "MIAO";

    // 穿山甲激励视频加载失败时，加载 TopOn 激励视频，下次播放时展示
    public static void showRewardVideoAd() {
        // Each call replaces mRewardVideoAd with a new ad, dropping any earlier one and its
        // listener. AppActivity.activity must already be set, so this call has to come after
        // AppActivity.onCreate.
        mRewardVideoAd = new ATRewardVideoAd(AppActivity.activity, PlacementId);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.i(TAG, "topon reward video loaded");
            }

            @Override
            public void onRewardedVideoAdFailed(String error) {
                Log.i(TAG, "topon reward video load fail: " + error);
            }

            // The reward is passed on as RewardToCocos(true), which runs on the game thread.
            @Override
            public void onReward() {
                Log.i(TAG, "topon onReward");
                //告诉cocos已经获得奖励
                JavaToJsCallbackMgr.RewardToCocos(true);
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.i(TAG, "topon reward video closed");
            }
        });
        // This method only loads the ad and never calls show; the ad is shown through
        // mRewardVideoAd.
        mRewardVideoAd.load();
    }
}
