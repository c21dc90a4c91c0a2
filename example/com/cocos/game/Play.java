package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cocos.lib.CocosJavascriptJavaBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import recordserver.RecordsServer;

/**
 * The start (an example, not a test): AppActivity under Robolectric, with the records stand-in on 127.0.0.1. It plays
 * the game's scripts' part: each entry of the property "calls" (comma-separated) names a TTAdManagerHolder method,
 * as "name" or "name:argument", called by reflection as the engine's bridge does; "click:splashView" (or bannerView,
 * expressFeedView) taps that ad, "click:WORD" the button that shows WORD. The main looper runs between calls.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    private int logs, toasts, scripts;

    @Test
    public void play() throws Exception {
        RecordsServer records = new RecordsServer();
        System.setProperty("records.url", records.url());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, System.getProperty("device", "example-device"));
        Robolectric.buildActivity(AppActivity.class).setup();
        show("start");
        for (String call : System.getProperty("calls", "").split(",")) {
            if (call.isEmpty()) {
                continue;
            }
            String[] nameAndArgument = call.trim().split(":", 2);
            String name = nameAndArgument[0];
            Object result = null;
            if (name.equals("click")) {
                click(nameAndArgument[1]);
            } else if (nameAndArgument.length == 1) {
                result = TTAdManagerHolder.class.getMethod(name).invoke(null);
            } else {
                result = TTAdManagerHolder.class.getMethod(name, String.class).invoke(null, nameAndArgument[1]);
            }
            show(call.trim() + (result == null ? "" : " -> " + result));
        }
        System.out.println("== records server: " + records.records);
        records.stop();
    }

    private static void click(String target) throws Exception {
        for (Field field : TTAdManagerHolder.class.getDeclaredFields()) {
            if (field.getName().equals(target)) {
                ((View) field.get(null)).performClick();
                return;
            }
        }
        click(AppActivity.activity.getAppFrameLayout(), target);
    }

    private static boolean click(View view, String word) {
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), word)) {
                return true;
            }
        }
        return false;
    }

    /** Lets the main looper run a second (the reports answer meanwhile), then prints what came of the step. */
    private void show(String step) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + step);
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("MIAO");
        for (; logs < log.size(); logs++) {
            System.out.println("  MIAO: " + log.get(logs).msg);
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (; scripts < CocosJavascriptJavaBridge.evaluated.size(); scripts++) {
            System.out.println("  game script: " + CocosJavascriptJavaBridge.evaluated.get(scripts));
        }
        System.out.println("  frame layout: " + AppActivity.activity.getAppFrameLayout().getChildCount()
                + " views, layout_feed: " + AppActivity.layout_feed.getChildCount() + " views");
    }
}
