/*
 * Checks what launching AppActivity does: the static activity and device id, the SDK started, and
 * layout_feed and the splash placed on the game frame. It also covers what happens when the splash
 * is tapped or fails to load.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.junit.Test;

public class AppActivityTest extends GameTestBase {
    @Test
    public void startInitsAndStartsTheSdkAndShowsTheSplashOverTheGame() throws Exception {
        AppActivity activity = launch();

        assertSame(activity, AppActivity.activity);
        // device-1 is the ANDROID_ID that GameTestBase.launch writes to secure settings before
        // setup.
        assertEquals("device-1", activity.DeviceID);
        assertTrue(TTAdSdk.isInitSuccess());
        assertTrue(logged("success: true"));
        assertSame(activity.getAppFrameLayout(), AppActivity.layout_feed.getParent());
        assertSame(activity.getAppFrameLayout(), TTAdManagerHolder.splashView.getParent());
        assertTrue(logged("splash show"));
    }

    @Test
    public void skippingTheSplashRemovesIt() throws Exception {
        launch();

        // Tapping the stub's splash view reports a skip close.
        TTAdManagerHolder.splashView.performClick();

        assertTrue(logged("splash close"));
        assertNull(TTAdManagerHolder.splashView.getParent());
    }

    @Test
    public void aSplashThatFailsToLoadIsLoggedAndTheGameGoesOn() throws Exception {
        System.setProperty("stub.ad.fill", "false");
        AppActivity activity = launch();

        assertTrue(logged("splash load fail, errCode: 20001"));
        assertNull(TTAdManagerHolder.splashView);
        // With no splash ever attached, layout_feed is the frame's only added child, and the
        // activity stays open.
        assertEquals(1, activity.getAppFrameLayout().getChildCount());
        assertFalse(activity.isFinishing());
    }
}
