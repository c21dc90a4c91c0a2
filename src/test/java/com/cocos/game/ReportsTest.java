/*
 * Checks the reports sent to the records server. A banner and a reward each post a record with the
 * device id, the ad kind and the eCPM, and the total the server returns reaches the game. An
 * answer without data leaves the total alone.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cocos.lib.CocosJavascriptJavaBridge;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;

import java.net.InetSocketAddress;

public class ReportsTest extends GameTestBase {
    @Test
    public void aBannerAndARewardPostRecordsWhoseTotalReachesTheGame() throws Exception {
        launch();

        TTAdManagerHolder.loadBannerAd();
        // The reports are answered off the main thread, so a single idle is not enough; runUntil
        // polls instead.
        runUntil(() -> TTAdManagerHolder.toAllEcpm.equals("12000.00"));
        TTAdManagerHolder.palyRewardVideoAd();
        // After both records the total is 24000.00, which reaches the script as a quoted string.
        runUntil(() -> CocosJavascriptJavaBridge.evaluated.contains("RewardToAddMoney(\"24000.00\")"));

        assertEquals("24000.00", TTAdManagerHolder.toAllEcpm);
        assertEquals(2, records.records.size());
        // The records arrive in the order sent: the banner first, then the reward.
        JSONObject banner = records.records.get(0), reward = records.records.get(1);
        assertEquals("device-1", banner.getString("gameUserId"));
        assertEquals("横幅", banner.getString("extJson"));
        assertEquals("12000.00", banner.getString("ecpm"));
        assertEquals(15, banner.getInt("platformSource"));
        assertEquals("device-1", reward.getString("gameUserId"));
        assertEquals("激励", reward.getString("extJson"));
    }

    @Test
    public void anAnswerWithoutDataLeavesTheTotalAsItWas() throws Exception {
        // A local server on a free port (port 0) that answers every request with {}, which is two
        // bytes, hence the length of 2.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        empty.start();
        System.setProperty("records.url", "http://127.0.0.1:" + empty.getAddress().getPort() + "/");
        AppActivity activity = launch();
        // The total is set after launch, because launch resets it to 0.00.
        TTAdManagerHolder.toAllEcpm = "5.00";

        TTAdManagerHolder.loadBannerAd();
        // The test waits until the {} answer is logged before it checks that nothing changed.
        runUntil(() -> logged("getGameRespone:{}"));
        empty.stop(0);

        assertEquals("5.00", TTAdManagerHolder.toAllEcpm);
        assertFalse(CocosJavascriptJavaBridge.evaluated.stream().anyMatch(s -> s.startsWith("RewardToAddMoney")));
        assertFalse(activity.isFinishing());
    }
}
