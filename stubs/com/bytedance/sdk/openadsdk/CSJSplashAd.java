// Stand-in for the CSJ/Pangle ad SDK (not served by any registry): a splash ad, a blue placeholder that reports
// "show" when attached and closes (skip) when tapped.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class CSJSplashAd {
    static final int CLOSE_TYPE_CLICK_SKIP = 1;
    private final View view;
    private final MediationBaseManager manager;
    private SplashAdListener listener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(Context context, AdSlot slot) {
        manager = new MediationBaseManager(slot.codeId);
        view = TTAdNative.placeholder(new View(context), slot, Color.rgb(21, 101, 192));
        TTAdNative.onAttach(view, () -> listener.onSplashAdShow(this));
        view.setOnClickListener(v -> listener.onSplashAdClose(this, CLOSE_TYPE_CLICK_SKIP));
    }

    public void setSplashAdListener(SplashAdListener listener) { this.listener = listener; }

    public View getSplashView() { return view; }

    public MediationBaseManager getMediationManager() { return manager; }
}
