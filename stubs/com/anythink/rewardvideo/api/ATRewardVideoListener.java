// Stand-in for TopOn's ad SDK (not served by any registry): a rewarded video's load, reward and close callbacks.
package com.anythink.rewardvideo.api;

public interface ATRewardVideoListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(String error);

    void onReward();

    void onRewardedVideoAdClosed();
}
