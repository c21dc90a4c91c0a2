/*
 * Base for the game tests. Each test gets its own local records server, whose address goes to the
 * records.url property. launch resets the shared statics of TTAdManagerHolder, ToponManagerHolder
 * and the bridge, then builds AppActivity with a fixed device id. idle, runUntil and logged let
 * tests run posted work, wait for it and search the MIAO log.
 */
package com.cocos.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.cocos.lib.CocosJavascriptJavaBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import recordserver.RecordsServer;

/** Starts each test as the game starts: the records stand-in on 127.0.0.1, a device id, AppActivity launched. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    RecordsServer records;

    @Before
    public void startRecordsServer() throws Exception {
        records = new RecordsServer();
        // The address is set before each test's launch, so that test's reports reach its own
        // server.
        System.setProperty("records.url", records.url());
    }

    @After
    public void stopRecordsServer() {
        records.stop();
        // System properties outlive a test, so clearing stub.ad.fill puts the stub SDK back to
        // filling for the next one.
        System.clearProperty("stub.ad.fill");
    }

    /** The app's classes live on between tests in one sandbox: their statics start over here. */
    static AppActivity launch() throws Exception {
        // The flags, counters, countdown, total and views go back to their starting values before
        // the new activity is built.
        TTAdManagerHolder.sInit = TTAdManagerHolder.sStart = false;
        TTAdManagerHolder.Rewardcount = TTAdManagerHolder.Feedcount = TTAdManagerHolder.Bannercount = 0;
        TTAdManagerHolder.currentTime = 0;
        TTAdManagerHolder.toAllEcpm = "0.00";
        TTAdManagerHolder.splashView = TTAdManagerHolder.bannerView = null;
        // This field is not accessible from here, so it is cleared by reflection with
        // setAccessible.
        Field rewardVideoAd = TTAdManagerHolder.class.getDeclaredField("mRewardVideoAd");
        rewardVideoAd.setAccessible(true);
        rewardVideoAd.set(null, null);
        ToponManagerHolder.mRewardVideoAd = null;
        CocosJavascriptJavaBridge.evaluated.clear();
        // The id must be in secure settings before setup, because onCreate reads it there. A value
        // already stored in shared preferences would take precedence over it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
        // setup takes the activity through create, start and resume, so onCreate's ad calls have
        // been made by the time it returns.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until the report threads have answered. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart, which is about five seconds. It runs the looper each
        // time so work posted back to the main thread gets handled, and fails the test if done is
        // still false.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static boolean logged(String message) {
        // A message counts if it merely starts with the given text, so values that follow the text
        // need not be known.
        return ShadowLog.getLogsForTag("MIAO").stream().anyMatch(item -> item.msg.startsWith(message));
    }
}
