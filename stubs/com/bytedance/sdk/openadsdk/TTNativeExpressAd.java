// Stand-in for the CSJ/Pangle ad SDK (not served by any registry): an express (banner) ad, a green placeholder that
// reports render success and "show" when attached and a click when tapped; where the slot allows it, a grey
// close control answers the dislike callback.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTNativeExpressAd {
    static final int INTERACTION_TYPE_BROWSER = 2;
    private final FrameLayout view;
    private final MediationBaseManager manager;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        manager = new MediationBaseManager(slot.codeId);
        view = TTAdNative.placeholder(new FrameLayout(context), slot, Color.rgb(46, 125, 50));
        TTAdNative.onAttach(view, () -> {
            listener.onRenderSuccess(view, slot.width, slot.height);
            listener.onAdShow(view, INTERACTION_TYPE_BROWSER);
        });
        view.setOnClickListener(v -> listener.onAdClicked(v, INTERACTION_TYPE_BROWSER));
        if (slot.mediationAdSlot.isAllowShowCloseBtn()) {
            Button close = new Button(context);
            close.setText("不感兴趣");
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(Color.DKGRAY);
            close.setOnClickListener(v -> dislikeCallback.onSelected(0, "不感兴趣", false));
            view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
        }
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) { this.listener = listener; }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public View getExpressAdView() { return view; }

    public MediationBaseManager getMediationManager() { return manager; }

    /** Releases the ad: its view, wherever it is, answers no more taps. */
    public void destroy() {
        manager.destroy();
        view.setOnClickListener(null);
    }
}
