/*
 * Drives each ad kind through TTAdManagerHolder against the stub SDK. It checks where each view
 * lands, how it leaves, and the counters, eCPM strings and game-script calls left behind. The ad
 * tests launch a fresh AppActivity through GameTestBase, then idle the main looper so the stub's
 * posted load answers run. The last two tests call static helpers directly, without launching.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.Button;

import com.cocos.lib.CocosJavascriptJavaBridge;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AdJobsTest extends GameTestBase {
    @Test
    public void aBannerShowsCountsItsEcpmAndLeavesOnClickCloseOrRemove() throws Exception {
        AppActivity activity = launch();

        TTAdManagerHolder.loadBannerAd();
        // Loads answer through the main looper, so nothing is shown until idle runs them.
        idle();
        assertSame(activity.getAppFrameLayout(), TTAdManagerHolder.bannerView.getParent());
        assertEquals(1, (int) TTAdManagerHolder.Bannercount);
        assertEquals("12000.00", TTAdManagerHolder.BannerEcpm);
        // logged matches by prefix, so only the start of this log line is checked.
        assertTrue(logged("onBannerAdShow:12000.00--0.12--YOUR_BANNER_CODE_ID"));
        ViewGroup banner = (ViewGroup) TTAdManagerHolder.bannerView;
        // Tapping the banner itself detaches it from the frame.
        banner.performClick();
        assertNull(banner.getParent());

        TTAdManagerHolder.loadBannerAd();
        idle();
        banner = (ViewGroup) TTAdManagerHolder.bannerView;
        // Tapping its first child also detaches the banner, and here it also clears bannerView.
        banner.getChildAt(0).performClick();
        assertNull(banner.getParent());
        assertNull(TTAdManagerHolder.bannerView);

        TTAdManagerHolder.loadBannerAd();
        idle();
        banner = (ViewGroup) TTAdManagerHolder.bannerView;
        // removeBannerAdView detaches the banner without any tap.
        TTAdManagerHolder.removeBannerAdView();
        assertNull(banner.getParent());
    }

    @Test
    public void aFeedAdShowsInLayoutFeedWithACloseButtonAndLeavesOnCloseOrRemove() throws Exception {
        launch();

        TTAdManagerHolder.playFeedAd();
        idle();
        // The feed view is added to layout_feed first and a close button second, which is why
        // there are 2 children.
        assertEquals(2, AppActivity.layout_feed.getChildCount());
        assertSame(TTAdManagerHolder.expressFeedView, AppActivity.layout_feed.getChildAt(0));
        Button close = (Button) AppActivity.layout_feed.getChildAt(1);
        assertEquals("关闭", close.getText().toString());
        assertEquals(1, (int) TTAdManagerHolder.Feedcount);
        assertEquals("12000.00", TTAdManagerHolder.FeedEcpm);
        // The close button empties layout_feed of both views.
        close.performClick();
        assertEquals(0, AppActivity.layout_feed.getChildCount());

        TTAdManagerHolder.playFeedAd();
        idle();
        TTAdManagerHolder.removeFeedAdView();
        assertEquals(0, AppActivity.layout_feed.getChildCount());
    }

    @Test
    public void theRewardedVideoPlaysRewardsThenWaitsOutItsCountdown() throws Exception {
        launch();

        // The first play shows a loading toast, counts one reward, sends RewardToCocos(true) and
        // leaves currentTime as the seconds still to wait. The test only bounds that value between
        // 29 and 80.
        TTAdManagerHolder.palyRewardVideoAd();
        idle();
        assertTrue(ShadowToast.showedToast("广告加载中..."));
        assertEquals(1, (int) TTAdManagerHolder.Rewardcount);
        assertTrue(CocosJavascriptJavaBridge.evaluated.contains("RewardToCocos(true)"));
        int left = TTAdManagerHolder.currentTime;
        assertTrue("countdown " + left, left >= 29 && left <= 80);

        // Playing again during the countdown only toasts the seconds left. For example, with left
        // at 30 the toast reads "30秒后可继续观看广告", and Rewardcount stays 1.
        TTAdManagerHolder.palyRewardVideoAd();
        idle();
        assertEquals(left + "秒后可继续观看广告", ShadowToast.getTextOfLatestToast());
        assertEquals(1, (int) TTAdManagerHolder.Rewardcount);

        // Moving the looper's clock 81 seconds passes the upper bound of 80. The countdown reaches
        // 0, so the next play counts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(81));
        assertEquals(0, TTAdManagerHolder.currentTime);
        TTAdManagerHolder.palyRewardVideoAd();
        idle();
        assertEquals(2, (int) TTAdManagerHolder.Rewardcount);

        // The phone sleeps through the countdown: the timer's next message comes after its end, with no last tick.
        SystemClock.sleep(81_000);
        idle();
        assertEquals(0, TTAdManagerHolder.currentTime);
    }

    @Test
    public void withoutARewardedFillTheTopOnVideoPlaysAndRewards() throws Exception {
        // Without fill, the stub SDK's loads fail, and by the time launch returns the TopOn video
        // is already loaded. GameTestBase clears this property after the test.
        System.setProperty("stub.ad.fill", "false");
        launch();
        assertTrue(ToponManagerHolder.mRewardVideoAd.isAdReady());

        TTAdManagerHolder.palyRewardVideoAd();
        idle();
        // Playing consumes the TopOn video, leaving mRewardVideoAd null. The script still gets
        // RewardToCocos(true), while Rewardcount stays 0 on this path.
        assertNull(ToponManagerHolder.mRewardVideoAd);
        assertTrue(CocosJavascriptJavaBridge.evaluated.contains("RewardToCocos(true)"));
        assertEquals(0, (int) TTAdManagerHolder.Rewardcount);
    }

    @Test
    public void adCountsTurnsFalseAtEachKindsCap() {
        // The caps sit at 20 rewards and 50 feeds or banners: counts of 19 and 49 still allow an
        // ad, while 20 and 50 refuse one.
        TTAdManagerHolder.Rewardcount = 19;
        TTAdManagerHolder.Feedcount = TTAdManagerHolder.Bannercount = 49;
        assertTrue(TTAdManagerHolder.adCounts("R"));
        assertTrue(TTAdManagerHolder.adCounts("F"));
        assertTrue(TTAdManagerHolder.adCounts("B"));
        TTAdManagerHolder.Rewardcount = 20;
        TTAdManagerHolder.Feedcount = TTAdManagerHolder.Bannercount = 50;
        assertFalse(TTAdManagerHolder.adCounts("R"));
        assertFalse(TTAdManagerHolder.adCounts("F"));
        assertFalse(TTAdManagerHolder.adCounts("B"));
        // "S" stays true even with every counter at its cap.
        assertTrue(TTAdManagerHolder.adCounts("S"));
    }

    @Test
    public void ecpmHelpersTurnFenToYuanAndCutDecimals() {
        // changeFtY divides by 100 and drops trailing zeros: 12 gives 0.12 and -250 gives -2.5.
        assertEquals("0.12", TTAdManagerHolder.changeFtY("12"));
        assertEquals("-2.5", TTAdManagerHolder.changeFtY("-250"));
        // qupoint cuts from the decimal point on, so 12000.50 gives 12000, and a string without a
        // point is returned unchanged.
        assertEquals("12000", TTAdManagerHolder.qupoint("12000.50"));
        assertEquals("12000", TTAdManagerHolder.qupoint("12000"));
    }
}
