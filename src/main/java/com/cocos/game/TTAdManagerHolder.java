/*
 * Wraps the ad SDK for the game activity as one static holder. It covers SDK start-up, splash,
 * banner, feed and rewarded video ads, and it reports each shown ad's eCPM to a records server
 * over HTTP. init must run before start, and start loads the first rewarded video once the SDK
 * reports success; the other loaders run on demand and each creates its own TTAdNative from
 * AppActivity.activity. Ad callbacks update shared static state: show counters checked by
 * adCounts, the latest eCPM strings, the reward cooldown in currentTime, and view fields attached
 * to the activity's layouts. Banner and feed shows, and each granted reward, post a JSON record on
 * a new thread, store the server's "data" value in toAllEcpm and notify the JS side through
 * JavaToJsCallbackMgr.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.cocos.game.callback.JavaToJsCallbackMgr;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so all state is shared process-wide and every loader works against the
 * same AppActivity.activity.
 */
public class TTAdManagerHolder {
    // AppId
    private static String AppId = "YOUR_APP_ID";
    // 开屏广告 ID
    private static String SplashId = "YOUR_SPLASH_CODE_ID";
    // 信息流广告 ID
    private static String FeedId = "YOUR_FEED_CODE_ID";
    // 横幅广告 ID
    private static String BannerId = "YOUR_BANNER_CODE_ID";
    // 激励视频广告 ID
    private static String RewardVideoId = "YOUR_REWARD_VIDEO_CODE_ID";
    // 战绩服务器地址，可用系统属性 records.url 改指
    private static final String RECORDS_URL = "http://203.0.113.10:8765/biz/gameuserrecords/add";

    // 添加广告播放次数上限
    public static Integer Rewardcount = 0;
    /**
     * Show counters are incremented in the banner and feed onAdShow callbacks and compared with
     * the caps in adCounts; nothing in this class resets them.
     */
    public static Integer Feedcount = 0;
    public static Integer Bannercount = 0;
    /**
     * Caps read by adCounts; MBannercount reuses the feed cap of 50.
     */
    public static final Integer MRewardcount = 20;
    public static final Integer MFeedcount = 50;
    public static final Integer MBannercount = MFeedcount;

    /**
     * Overwritten with the server's "data" string by each successful report thread, so it holds
     * the value from whichever request finished last.
     */
    public static String toAllEcpm = "0.00";
    /**
     * eCPM of the latest rewarded video show, written in its onAdShow and read later by the reward
     * report thread; it stays null until a show returns eCPM info.
     */
    public static String tempEcpm;

    // 广告显示后的倒计时
    public static int currentTime;

    public static RelativeLayout mExpressContainer;
    private static TTAdNative mTTAdNative;
    /**
     * Replaced by each successful banner load, and the banner listeners reach the ad through this
     * field rather than a callback argument, so a newer load changes which ad they touch.
     */
    public static TTNativeExpressAd mBannerAd;
    /**
     * Cached rewarded ad waiting to be shown; palyRewardVideoAd clears it after one attempt, so a
     * loaded ad is used at most once.
     */
    private static TTRewardVideoAd mRewardVideoAd;
    /**
     * Feed ad from the latest load; the express render listener reads this field instead of its
     * own arguments.
     */
    private static TTFeedAd mTTFeedAd;
    /**
     * Splash listeners are rebuilt by initSplashListeners on each splash load.
     */
    private static TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    private static CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;
    private static TTAdNative.FeedAdListener mFeedAdListener;
    private static MediationExpressRenderListener mExpressAdInteractionListener;
    private static TTNativeAd.AdInteractionListener mAdInteractionListener;
    //开屏、信息流、Banner 广告加载完后，需要加载的 View
    static View feedView, expressFeedView, bannerView, splashView;

    private static final String TAG = "MIAO";
    /**
     * Set after TTAdSdk.init returns; start does nothing until it is true.
     */
    public static boolean sInit;
    /**
     * Set as soon as TTAdSdk.start is called, before its callback fires, so a failed start is not
     * retried by later calls.
     */
    public static boolean sStart = false;
    /**
     * 初始化
     *
     * @param context
     */
    public static void init(Context context) {
        doInit(context);
    }

    /**
     * 初始化
     *
     * @param context
     */
    private static void doInit(Context context) {
        // The guard makes initialisation idempotent: only the first call reaches TTAdSdk.init.
        if(sInit){
            return;
        }
        TTAdSdk.init(context, buildConfig(context));
        // If TTAdSdk.init throws, this line is not reached and the flag stays false.
        sInit = true;
    }

    /**
     * 初始化配置
     * @param context
     * @return
     */
    private static TTAdConfig buildConfig(Context context) {
        // jsonObject starts null and stays null when the string fails to parse as JSON; whatever
        // results is handed unchanged to setCustomLocalConfig.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject("site_config_5454565");
        }catch (JSONException e){

        }
        // The config enables mediation, so the eCPM and readiness checks elsewhere go through each
        // ad's mediation manager.
        return new TTAdConfig.Builder()
                .appId(AppId)
                .useTextureView(true) //使用TextureView播放视频，设置为false，可使用SurfaceView播放
                .appName("星方块大逃杀")
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(true) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .useMediation(true)
                .setMediationConfig(new MediationConfig.Builder().setCustomLocalConfig(jsonObject).build())
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(true) //是否支持多进程
                .build();
    }

    /**
     * Gives the SDK's ad manager; loadRewardVideoAd uses it to create its TTAdNative.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void start(final Context context){
        // Both guards make start a no-op before init and after its first call.
        if(!sInit) {
            return;
        }
        if(sStart){
            return;
        }
        // The SDK starts asynchronously and ads are requested only after success fires, which is
        // why the first rewarded video is loaded inside that callback.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                // The reward load uses AppActivity.activity but is skipped whenever the context
                // given to start is not an Activity.
                if (!(context instanceof Activity)) {
                    return;
                }
                loadRewardVideoAd();
                Log.i(TAG, "success: " + TTAdSdk.isInitSuccess());
            }
            @Override
            public void fail(int code, String msg) {
                Log.i(TAG, "fail:  code = " + code + " msg = " + msg);
            }
        });
        sStart = true;
    }

    //加载开屏广告
    public static void loadAndShowSplashAd() {
        // The splash creative is requested at full screen size in pixels.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(SplashId)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(AppActivity.activity), UIUtils.getScreenHeightInPx(AppActivity.activity))
                .build();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(AppActivity.activity);
        // The listener fields must be built before loadSplashAd, because that call receives the
        // current value of mCSJSplashAdListener, which would otherwise be null or a listener from
        // an earlier load.
        initSplashListeners();
        // 3500 is the load timeout in milliseconds; a timeout or error only reaches the logging in
        // onSplashLoadFail.
        ttAdNative.loadSplashAd(adSlot, mCSJSplashAdListener, 3500);
    }

    private static void initSplashListeners() {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "splash load success");
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.d(TAG, "splash load fail, errCode: " + csjAdError.getCode() +
                        ", errMsg: " + csjAdError.getMsg());
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "splash render success");
                // The interaction listener is set before the view is attached, so the close
                // callback is in place when the splash shows.
                csjSplashAd.setSplashAdListener(mCSJSplashInteractionListener);
                splashView = csjSplashAd.getSplashView();
                // addView throws on a View that still has a parent, so the splash view is detached
                // first.
                removeFromParent(splashView);
                AppActivity.activity.getAppFrameLayout().addView(splashView);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.d(TAG, "splash render fail, errCode: " + csjAdError.getCode() +
                        ", errMsg: " + csjAdError.getMsg());
            }
        };

        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "splash show");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "splash click");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                Log.d(TAG, "splash close");
                // Closing releases the mediation resources and removes the splash view; splashView
                // keeps its reference afterwards.
                csjSplashAd.getMediationManager().destroy();
                AppActivity.activity.getAppFrameLayout().removeView(splashView);
            }
        };

    }


    //加载横幅
    public static void loadBannerAd() {
        // The banner slot spans the screen width in pixels with a height of 100 and asks mediation
        // to show a close button.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(BannerId)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(AppActivity.activity),
                        100) //根据广告平台规则，传入尺寸
                .setMediationAdSlot(new MediationAdSlot.Builder().setAllowShowCloseBtn(true).build())
                .build();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(AppActivity.activity);
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                Log.d(TAG, "banner load fail: errCode: " + errCode + ", errMsg: " + errMsg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad in the list is used; a null or empty list ends the load after
                // the log.
                if (ads == null || ads.size() <= 0) {
                    Log.d(TAG, "banner load success, but list is null");
                    return;
                }
                Log.d(TAG, "banner load success");
                mBannerAd = ads.get(0);
                if(mBannerAd != null){
                    mBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            Log.d(TAG, "banner clicked");

                            // A click removes the view and destroys the ad, so the banner has to
                            // be loaded again to reappear.
                            removeBannerAdView();
                            mBannerAd.destroy();
                        }

                        @Override
                        public void onAdShow(View view, int type) {

                            // Counted once per show event and compared with MBannercount in
                            // adCounts.
                            Bannercount = Bannercount + 1;

                            //用于获取ECPM
                            MediationBaseManager mediationBaseManager = mBannerAd.getMediationManager();
                            if (mediationBaseManager != null) {
                                MediationAdEcpmInfo bestEcpm = mediationBaseManager.getShowEcpm();
                                if (bestEcpm != null) {
                                    String ecpm = bestEcpm.getEcpm(); // CNY/人民币，单位：分
                                    BannerEcpm = bestEcpm.getEcpm(); // CNY/人民币，单位：分

                                    String slotId = bestEcpm.getSlotId();
                                    // Worked trace: eCPM "1234.56" is cut to "1234",
                                    // integer-divided by 1000 to 1, and changeFtY turns that into
                                    // "0.01"; a value with no digits before the point makes
                                    // Integer.parseInt throw here.
                                    Log.i(TAG,"onBannerAdShow:" + ecpm + "--" + changeFtY("" + Integer.parseInt(qupoint(ecpm)) / 1000) + "--" + slotId);
                                }
                            }
                            Log.d(TAG, "banner showed");
                            // The report is sent even when no eCPM info came back, in which case
                            // BannerEcpm still holds the previous banner's value or null.
                            sendIn("横幅",BannerEcpm);
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            Log.d(TAG, "banner renderFail, errCode" + code +  ", errMsg: " + msg);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            Log.d(TAG, "banner render success");
                        }
                    });
                    mBannerAd.setDislikeCallback(AppActivity.activity, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onSelected(int position, String value, boolean enforce) {
                            Log.d(TAG, "banner closed");
                            // Picking a dislike reason only removes the view; the ad object is not
                            // destroyed on this path.
                            removeBannerAdView();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    Log.d(TAG, "请先加载广告或等待广告加载完毕后再展示广告");
                    return;
                }

                // The express view goes straight into the activity's frame layout, and
                // removeBannerAdView takes it out again.
                bannerView = mBannerAd.getExpressAdView();
                if (bannerView != null && AppActivity.activity.getAppFrameLayout() != null) {
                    AppActivity.activity.getAppFrameLayout().addView(bannerView);
                }
            }
        });
    }

    public static String BannerEcpm;
    public static String FeedEcpm;
    public static final String CURRENCY_FEN_REGEX = "\\-?[0-9]+";
    //分转元，获取二位小数
    public static String changeFtY(String ftyString) {
        // Uses an exact BigDecimal division, so "1" gives "0.01" and "150" gives "1.5"; the scale
        // follows the quotient. A non-integer string makes Long.valueOf throw
        // NumberFormatException.
        ftyString.matches(CURRENCY_FEN_REGEX);
        long m = Long.valueOf(ftyString);
        return BigDecimal.valueOf(m).divide(new BigDecimal(100)).toString();
    }

    //截取小数点前数据
    public static  String qupoint(String ecpm){
        // Keeps the text before the first '.', so "1234.56" becomes "1234"; a string without a
        // point comes back unchanged, ".5" yields an empty string, and null throws.
        int pointIndex = ecpm.indexOf(".");
        if (pointIndex < 0) {
            return ecpm;
        }
        ecpm = ecpm.substring(0, pointIndex);
        return ecpm;
    }


    //移除横幅
    public static void removeBannerAdView() {
        // The null check turns repeat calls into no-ops, and clearing bannerView stops the same
        // view from being removed twice; mBannerAd is not destroyed here.
        if (bannerView != null && AppActivity.activity.getAppFrameLayout() != null) {
            Log.e(TAG, "mBannerView removeLoad CSJ:");
            AppActivity.activity.getAppFrameLayout().removeView(bannerView);
            bannerView = null;
        }
    }

    //加载激励视频
    public static void loadRewardVideoAd() {
        // The ready flag is cleared at the start of every load.
        isRewardVideoReady=false;
        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        mTTAdNative = get().createAdNative(AppActivity.activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(RewardVideoId) //广告位id
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(false).build())
                .build();
        Log.i(TAG, "loadAD adSlot" + adSlot);

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "onError：" + code + "----" + message);
                // On load failure, control passes to ToponManagerHolder.showRewardVideoAd, and
                // mRewardVideoAd keeps whatever value it already had.
                ToponManagerHolder.showRewardVideoAd(); //调用topon视频的加载
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The ad is held until palyRewardVideoAd shows it.
                mRewardVideoAd = ad;

                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Counted per show and compared with MRewardcount in adCounts.
                        Rewardcount = Rewardcount + 1;

                        //用于获取ECPM
                        MediationBaseManager mediationBaseManager = ad.getMediationManager();
                        if (mediationBaseManager != null) {
                            MediationAdEcpmInfo bestEcpm = mediationBaseManager.getShowEcpm();
                            if (bestEcpm != null) {
                                // Stored in the shared tempEcpm so the reward report thread can
                                // send it later; the log value follows the same conversion, e.g.
                                // "2500" → 2 → "0.02".
                                tempEcpm = bestEcpm.getEcpm(); // CNY/人民币，单位：分
                                String slotId = bestEcpm.getSlotId();
                                String yuan =  changeFtY("" + Integer.parseInt(qupoint(tempEcpm)) / 1000);
                                Log.i(TAG,"onAdShow:" + tempEcpm + "--" + yuan + "--" + slotId);
                            }
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i(TAG, "onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Log.i(TAG, "onAdClose");
                        // The next ad is requested as soon as this one closes, while the timer
                        // below blocks showing it until the countdown ends.
                        loadRewardVideoAd();
                        //播放完成，倒计时30~80s（随机数）后重新调用广告
                        new CountDownTimer((long) (Math.random() * 50000 + 30000), 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The cast applies before the division, so 44999 ms left becomes
                                // 44 seconds; palyRewardVideoAd refuses to show while this is
                                // nonzero.
                                currentTime = (int) millisUntilFinished / 1000;
                                Log.i(TAG, "剩余时间：" + currentTime);
                            }

                            @Override
                            public void onFinish() {
                                // Resetting to zero lets palyRewardVideoAd show ads again.
                                currentTime = 0;
                            }
                        }.start();
                    }


                    @Override
                    public void onVideoComplete() {
                        Log.i(TAG, "onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.i(TAG, "onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        Log.i(TAG, "onRewardVerify");
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        // The JS side learns of the reward before the network report starts, so
                        // the reward does not depend on the report succeeding.
                        Log.i(TAG, "onRewardArrived");

                        //告诉cocos已经获得奖励
                        JavaToJsCallbackMgr.RewardToCocos(true);

                        //发送信息到服务器，获取当前总ecpm
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Network I/O runs on its own thread because Android forbids it on
                                // the main thread; the target comes from the records.url system
                                // property when set, otherwise RECORDS_URL.
                                try {
                                    // 获取URL对象
                                    URL url = new URL(System.getProperty("records.url", RECORDS_URL));


                                    // 打开URL连接
                                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                                    // 设置请求方法为POST
                                    connection.setRequestMethod("POST");
                                    // setDoOutput must be enabled before getOutputStream can send
                                    // a request body.
                                    connection.setDoOutput(true);

                                    // 设置请求头
                                    connection.setRequestProperty("Content-Type", "application/json");
                                    connection.setRequestProperty("Accept", "application/json");
                                    // 创建JSON对象
                                    JSONObject json = new JSONObject();
                                    json.put("gameUserId", AppActivity.activity.DeviceID); //设备ID
                                    json.put("extJson", "激励"); //激励    信息流   横幅
                                    // Sends tempEcpm as last written by onAdShow, which is null if
                                    // no show has yet returned eCPM info.
                                    json.put("ecpm", tempEcpm); //ecpm:2.000
                                    json.put("gameName", "星方块大逃杀");
                                    json.put("platformSource", 15);

                                    // 将JSON对象转换为字符串，并添加到输出流中
                                    OutputStream outputStream = connection.getOutputStream();
                                    // getBytes uses the platform default charset, which is UTF-8
                                    // on Android, so the Chinese field values are sent as UTF-8.
                                    outputStream.write(json.toString().getBytes());
                                    outputStream.flush();
                                    outputStream.close();

                                    // 获取响应的输入流
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                                    String line;
                                    StringBuilder response = new StringBuilder();
                                    // Lines are joined without separators and then parsed as a
                                    // single JSON object.
                                    while ((line = reader.readLine()) != null) {
                                        response.append(line);
                                    }
                                    reader.close();

                                    // 输出响应内容
                                    Log.d(TAG, "getGameVersion:" + response.toString());
                                    JSONObject jsonObject = new JSONObject(response.toString());
                                    // getString throws when "data" is missing; the catch then logs
                                    // the trace and RewardToAddMoney is skipped.
                                    toAllEcpm = jsonObject.getString("data");
                                    Log.d(TAG, "getEcpm:" + jsonObject.getString("data"));

                                    //通知给Js,已添加当次的金币
                                    JavaToJsCallbackMgr.RewardToAddMoney();
                                } catch (Exception e) {

                                    // 处理异常
                                    e.printStackTrace();

                                }


                            }

                        }).start();
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i(TAG, "onSkippedVideo");
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                Log.i(TAG, "onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(final TTRewardVideoAd ad) {
                Log.i(TAG, "onRewardVideoCached" + ad);
            }
        });
    }


    static boolean isRewardVideoReady;

    //播放激励
    public static void palyRewardVideoAd() {
        // Cooldown gate: while the post-close timer runs, only a toast with the remaining seconds
        // appears. Toasts go through runOnUiThread, so they work whatever thread calls this.
        if(currentTime != 0) {
            AppActivity.activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        TToast.show(AppActivity.activity, currentTime + "秒后可继续观看广告");
                    }
                }
            );
            return;
        }
        AppActivity.activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        TToast.show(AppActivity.activity,"广告加载中...");
                    }
                }
        );
        // The order of preference is the own cached ad, then the ToponManagerHolder ad, then a
        // fresh load. When a cached ad is not ready, a reload starts but nothing shows on this
        // call, and either way the reference is cleared so the same object is never shown twice.
        if (mRewardVideoAd != null) {
            if (mRewardVideoAd.getMediationManager().isReady()) {
                mRewardVideoAd.showRewardVideoAd(AppActivity.activity);
            } else {
                loadRewardVideoAd();
            }
            mRewardVideoAd = null;
        } else if (ToponManagerHolder.mRewardVideoAd != null){
            if (ToponManagerHolder.mRewardVideoAd.isAdReady()) {
                ToponManagerHolder.mRewardVideoAd.show(AppActivity.activity);
            } else {
                loadRewardVideoAd();
            }
            ToponManagerHolder.mRewardVideoAd = null;
        } else {
            loadRewardVideoAd();
        }
    }

    //加载信息流
    public static void playFeedAd() {
        //step4:创建信息流广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(FeedId)
                //请求广告数量为1到3条,模板广告需要设置期望个性化模板广告的大小,单位dp,代表广告渲染后的视图尺寸
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(AppActivity.activity), UIUtils.getScreenHeightInPx(AppActivity.activity) / 2)
                .setAdCount(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("key_gdt_video_option", new VideoOption.Builder()
                                .setAutoPlayMuted(true)
                                .setAutoPlayPolicy(1)
                                .build())
                        .setExtraObject("key_gdt_native_logo_params", new ViewGroup.LayoutParams(48,48))
                        .setExtraObject("key_baidu_cache_video_only_wifi",true)
                        .setExtraObject("key_gdt_min_video_duration",1000)
                        .setExtraObject("key_gdt_max_video_duration",2000)
                        .setExtraObject("key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm)
                        .build())
                .build();

        // The feed slot asks for one ad sized to the screen width and half the screen height, with
        // extra options handed to mediated networks under string keys.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(AppActivity.activity);
        // Like the splash path, the listeners must exist before loadFeedAd reads mFeedAdListener.
        initFeedListeners();
        ttAdNative.loadFeedAd(adSlot, mFeedAdListener);
    }

    private static void initFeedListeners() {
        //step5:请求广告，调用feed广告异步请求接口，加载到广告后，拿到广告素材自定义渲染
        mFeedAdListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                Log.d(TAG, "feed load fail, errCode: " + errCode + ", errMsg: " + errMsg);
            }
            //TTFeedAd渲染
            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads == null || ads.size() <= 0) {
                    Log.d(TAG, "feed load success, but list is null");
                    return;
                }
                Log.d(TAG, "feed load success");
                mTTFeedAd = ads.get(0);
                if (mTTFeedAd == null) {
                    Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
                    return;
                }
                MediationNativeManager mediationNativeManager = mTTFeedAd.getMediationManager();
                if (mediationNativeManager != null) {
                    // Express ads get the render listener and are rendered; for self-rendered ads
                    // the flow ends at the log.
                    if (mediationNativeManager.isExpress()) {
                        mTTFeedAd.setExpressRenderListener(mExpressAdInteractionListener);
                        mTTFeedAd.render();
                    } else {
                        Log.i(TAG, "自渲染feed流广告");
                    }
                }

            }
        };

        mExpressAdInteractionListener = new MediationExpressRenderListener() {
            @Override
            public void onAdShow() {
                // Counted and compared with MFeedcount in adCounts; eCPM is read from mTTFeedAd,
                // which is the most recently loaded feed ad.
                Feedcount = Feedcount + 1;
                MediationNativeManager mediationNativeManager = mTTFeedAd.getMediationManager();
                //用于获取ECPM
                if (mediationNativeManager!= null && mediationNativeManager.getShowEcpm() != null) {
                    MediationAdEcpmInfo bestEcpm = mediationNativeManager.getShowEcpm();
                    if (bestEcpm != null) {
                        String ecpm = bestEcpm.getEcpm(); // CNY/人民币，单位：分
                        FeedEcpm = bestEcpm.getEcpm(); // CNY/人民币，单位：分
                        String slotId = bestEcpm.getSlotId();
                        String yuan =  changeFtY("" + Integer.parseInt(qupoint(ecpm)) / 1000);
                        Log.i(TAG,"onFeedAdShow:" + ecpm + "--" + yuan + "--" + slotId);
                    }
                }
                Log.d(TAG, "feed express show");
                // The report is sent even without eCPM info, in which case FeedEcpm holds the
                // previous value or null.
                sendIn("信息流",FeedEcpm);
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "feed express click");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean success) {
                Log.d(TAG, "feed express render success");
                //返回view的宽高 单位 dp
                if (mTTFeedAd != null) {
                    // The rendered view is detached from any earlier parent, and layout_feed is
                    // cleared so only this ad and its close button remain.
                    expressFeedView = mTTFeedAd.getAdView();

                    //移除之前的广告
                    removeFromParent(expressFeedView);

                    //动态的进行广告呈现
                    AppActivity.layout_feed.removeAllViews();
                    AppActivity.layout_feed.addView(expressFeedView);


                    //添加关闭按键
                    Button newButton = new Button(AppActivity.activity);
                    newButton.setText("关闭");

                    // 设置按钮的位置和大小
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    newButton.setLayoutParams(layoutParams);

                    // 设置按钮的点击事件
                    newButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 处理按钮点击事件
                            AppActivity.layout_feed.removeAllViews();
                        }
                    });

                    // 将按钮添加到父布局中
                    AppActivity.layout_feed.addView(newButton);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d(TAG, "feed express render fail, errCode: " + code + ", errMsg: " + msg);
            }
        };

        //feed普通渲染事件监听
        mAdInteractionListener = new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {

                Log.d(TAG, "feed click");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                Log.d(TAG, "feed creative click");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Log.d(TAG, "feed show");
            }
        };
    }

    //移除信息流
    public static void removeFeedAdView() {
        // Removes everything in layout_feed, including the close button added on render.
        AppActivity.layout_feed.removeAllViews();
    }

    public static void removeFromParent(View view) {
        // Null-safe; the view is detached only when its parent is a ViewGroup, and any other
        // parent is left alone.
        if (view != null) {
            ViewParent viewParent = view.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(view);
            }
        }
    }

    /**
     * 根据广告类型判断当前类型是否为最大值
     * 返回 true，类型播放未达上限，可继续播放
     * 返回 false, 类型播放已达上限，不可继续播放
     * */
    public static boolean adCounts(String type){
        // A null type throws NullPointerException at the switch. The method returns false only
        // when a counter exactly equals its cap, and any other type string returns true; e.g.
        // after the 20th rewarded show Rewardcount is 20, so "R" gives false.
        switch (type){

            case "R" : if(Rewardcount == MRewardcount) { return false; }
            break ;
            case "F" : if(Feedcount == MFeedcount) { return false; }
            break ;
            case "B" : if(Bannercount == MBannercount) { return false; }
            break ;
        }
        return true;
    }

    /**
     * 将每一次广告的播放广告类型、ecpm统计到服务器中
     * @param Etype = 广告类型
     * @param Ecpm = ecpm
     * */
    public static void sendIn (String Etype,String Ecpm) {
        // Posts the same JSON shape as the reward report, with Etype as extJson. Each call starts
        // its own thread, so reports can finish out of order, and the last one to finish sets
        // toAllEcpm.
        Log.d(TAG,"AdShow:" + "EcpmType:" + Etype +"VEcpm:" +Ecpm);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 获取URL对象
                    URL url = new URL(System.getProperty("records.url", RECORDS_URL));


                    // 打开URL连接
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                    // 设置请求方法为POST
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);

                    // 设置请求头
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept", "application/json");
                    // 创建JSON对象
                    JSONObject json = new JSONObject();
                    json.put("gameUserId", AppActivity.activity.DeviceID); //设备ID
                    json.put("extJson", Etype); //激励    信息流   横幅   ---等于传过来的参数
                    json.put("ecpm", Ecpm); //ecpm:2.000
                    json.put("gameName", "星方块大逃杀");
                    json.put("platformSource", 15); //固定15号

                    // 将JSON对象转换为字符串，并添加到输出流中
                    OutputStream outputStream = connection.getOutputStream();
                    outputStream.write(json.toString().getBytes());
                    outputStream.flush();
                    outputStream.close();

                    // 获取响应的输入流
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    String line;
                    StringBuilder response = new StringBuilder();
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    reader.close();

                    // 输出响应内容
                    Log.d(TAG, "getGameRespone:" + response.toString());
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // A successful report from a banner or feed show also calls RewardToAddMoney,
                    // just as a reward report does.
                    toAllEcpm = jsonObject.getString("data");
                    Log.d(TAG, "getEcpm:" + jsonObject.getString("data"));

                    //通知给Js,已添加当次的金币
                    JavaToJsCallbackMgr.RewardToAddMoney();
                } catch (Exception e) {

                    // 处理异常
                    e.printStackTrace();

                }


            }

        }).start();

    }

}
