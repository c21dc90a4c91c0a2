// Stand-in for the CSJ/Pangle ad SDK (not served by any registry): loads answer on the main thread, with an ad
// whose view is a plain solid placeholder sized from the AdSlot, or, when the system property stub.ad.fill is
// false, with each listener's error callback.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    static final int NO_FILL = 20001;
    private final Context context;

    TTAdNative(Context context) { this.context = context; }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        post(() -> {
            if (!fills()) {
                listener.onSplashLoadFail(new CSJAdError(NO_FILL, "no fill"));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context, slot);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        post(() -> {
            if (fills()) {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
            } else {
                listener.onError(NO_FILL, "no fill");
            }
        });
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        post(() -> {
            if (fills()) {
                listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context, slot)));
            } else {
                listener.onError(NO_FILL, "no fill");
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        post(() -> {
            if (!fills()) {
                listener.onError(NO_FILL, "no fill");
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    static boolean fills() { return Boolean.parseBoolean(System.getProperty("stub.ad.fill", "true")); }

    static void post(Runnable task) { new Handler(Looper.getMainLooper()).post(task); }

    /** Paints the ad's view in its kind's colour, sized from the slot (full screen where the slot gives none). */
    static <V extends View> V placeholder(V view, AdSlot slot, int colour) {
        view.setBackgroundColor(colour);
        view.setLayoutParams(new ViewGroup.LayoutParams(slot.width, slot.height));
        return view;
    }

    /** Runs the ad's "show" each time its view is attached to a window. */
    static void onAttach(View view, Runnable show) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) { show.run(); }

            @Override
            public void onViewDetachedFromWindow(View v) { }
        });
    }
}
