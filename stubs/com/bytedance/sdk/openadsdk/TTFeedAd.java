// Stand-in for the CSJ/Pangle ad SDK (not served by any registry): an express feed ad, an orange placeholder;
// render() reports render success on the main thread, and "show" comes when its view is attached.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public class TTFeedAd {
    private final View view;
    private final MediationNativeManager manager;
    private MediationExpressRenderListener listener;

    TTFeedAd(Context context, AdSlot slot) {
        manager = new MediationNativeManager(slot.codeId);
        view = TTAdNative.placeholder(new View(context), slot, Color.rgb(239, 108, 0));
        TTAdNative.onAttach(view, () -> listener.onAdShow());
        view.setOnClickListener(v -> listener.onAdClick());
    }

    public MediationNativeManager getMediationManager() { return manager; }

    public void setExpressRenderListener(MediationExpressRenderListener listener) { this.listener = listener; }

    public void render() {
        TTAdNative.post(() -> listener.onRenderSuccess(view, view.getLayoutParams().width,
                view.getLayoutParams().height, true));
    }

    public View getAdView() { return view; }
}
