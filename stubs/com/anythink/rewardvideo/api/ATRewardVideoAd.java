// Stand-in for TopOn's ad SDK (not served by any registry): a rewarded video; load answers on the main thread
// (failed when the system property stub.topon.fill is false), it is ready once loaded, and show runs reward and
// close (no video plays).
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) { this.placementId = placementId; }

    public void setAdListener(ATRewardVideoListener listener) { this.listener = listener; }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = Boolean.parseBoolean(System.getProperty("stub.topon.fill", "true"));
            if (ready) {
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailed("no fill for " + placementId);
            }
        });
    }

    public boolean isAdReady() { return ready; }

    public void show(Activity activity) {
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onReward();
            listener.onRewardedVideoAdClosed();
        });
    }
}
