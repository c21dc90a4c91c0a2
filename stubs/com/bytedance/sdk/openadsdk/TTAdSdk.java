// Stand-in for the CSJ/Pangle ad SDK (not served by any registry): init keeps the config, start answers success
// on the main thread once init ran, and fail before.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static TTAdConfig config;
    private static final TTAdManager manager = new TTAdManager();

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        Log.i("TTAdSdk", "init appId=" + adConfig.appId + " appName=" + adConfig.appName);
    }

    public static void start(Callback callback) {
        TTAdNative.post(() -> {
            if (config == null) {
                callback.fail(4000, "init first");
            } else {
                callback.success();
            }
        });
    }

    public static boolean isInitSuccess() { return config != null; }

    public static TTAdManager getAdManager() { return manager; }
}
