/*
 * Drives AppActivity through Robolectric's activity controller and checks the four ads through
 * their static facades. Results are observed in three ways: JavaScript evaluations seen in the
 * bridge's log, events posted to a local EventsServer, and wrapper fields read by reflection from
 * each facade's private field. The main looper is paused, so callbacks posted there run only when
 * idle() or idleFor() is called. Retry delays are read from the looper's last scheduled task.
 * server.await takes a count of matching requests and text fragments that each request must
 * contain.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.applovin.mediation.MaxAdListener;

import org.cocos2dx.javascript.applovin.AppOpen.AppOpenActivity;
import org.cocos2dx.javascript.applovin.AppOpen.AppOpenedActivity;
import org.cocos2dx.javascript.applovin.Banners.BanActivity;
import org.cocos2dx.javascript.applovin.Banners.BannerActivity;
import org.cocos2dx.javascript.applovin.Interstitials.IntersActivity;
import org.cocos2dx.javascript.applovin.Interstitials.InterstitialActivity;
import org.cocos2dx.javascript.applovin.RewardedAds.RewardActivity;
import org.cocos2dx.javascript.applovin.RewardedAds.RewardedActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The game's ad calls, through AppActivity as Android starts it and the facades that the game's
 * JavaScript calls.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * A new server is started before and stopped after every test, so await counts in one test do
     * not include requests from another.
     */
    private EventsServer server;

    @Before
    public void startEventsApi() throws Exception {
        server = new EventsServer().start();
    }

    @After
    public void stopEventsApi() {
        server.stop();
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving its clock, so posted ad
        // callbacks and UI work happen at this point.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long logged(String tag, String text) {
        // Counts log lines under the tag that contain the text. scripts() applies it to the
        // bridge's tag to count evaluated scripts.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(text)).count();
    }

    private static long scripts(String script) {
        return logged("Cocos2dxJavascriptJavaBridge", script);
    }

    @Test
    public void appStartCreatesLoadsAndJoinsEveryAd() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create();
        // After create() alone, the banner view already hangs off the activity's content view. The
        // interstitial reports not ready until start, resume and visible have run.
        assertSame(controller.get().findViewById(android.R.id.content), BannerActivity.adStaticView.getParent());
        assertEquals("false", IntersActivity.IsReady());
        controller.start().resume().visible();
        assertEquals("true", IntersActivity.IsReady());
        assertEquals("true", RewardActivity.IsReady());
        // Every ad type posts a load request at startup, and the banner also reports a successful
        // show.
        for (String event : new String[] {"banner_load_request", "isl_load_request", "rwd_load_request", "appOpen_load_request", "banner_show_success"}) {
            assertTrue(event, server.await(1, "/api/event", event));
        }
    }

    @Test
    public void rewardedShowsRewardsAndLoadsAtMostOnceInFiveSeconds() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create();
        assertEquals("false", RewardActivity.IsReady());
        controller.start().resume().visible();
        assertEquals("true", RewardActivity.IsReady());
        // "rew" is the facade's private field holding the wrapper that onCreate registered.
        RewardedActivity rewarded = ReflectionHelpers.getField(RewardActivity.getInstance(), "rew");

        RewardActivity.ShowAdWithGameNameAndType("level", 2);
        // The game name is stored at once, but the show runs from the main looper; after idle()
        // the name and type are back to "" and 0.
        assertEquals("level", rewarded.rewardGameName);
        idle();
        assertEquals("", rewarded.rewardGameName);
        assertEquals(0, rewarded.rewardAdvType);
        assertEquals(1, scripts("RewardApplovinjs.showSuccess()"));
        assertTrue(server.await(1, "rwd_show_success"));
        assertTrue(server.await(1, "rwd_given_success"));
        for (String event : new String[] {"ad_impression", "ad_revenue"}) {
            // Both events carry the payload built by AppActivity.adEvent, here with the rewarded
            // unit's id and format.
            assertTrue(event, server.await(1, event, "\"adUnitId\":\"YOUR_AD_UNIT_ID\"", "\"format\":\"REWARDED\"", "networkName", "revenue"));
        }

        // Hidden within 5 s of the first load: neither the reload nor IsReady's asks for one.
        assertEquals("false", RewardActivity.IsReady());
        idle();
        assertEquals("false", RewardActivity.IsReady());
        // Thread.sleep passes real time only; the looper's clock does not move.
        Thread.sleep(5000);
        // Past five seconds this call still answers false, and the idle() that follows lets a load
        // finish so that ShowAd(1) shows a second time.
        assertEquals("false", RewardActivity.IsReady());
        idle();
        RewardActivity.ShowAd(1);
        idle();
        assertEquals(2, scripts("RewardApplovinjs.showSuccess()"));

        // Calling the listener directly with a null ad and error still leads the wrapper to
        // evaluate showFail once.
        rewarded.onAdDisplayFailed(null, null);
        assertEquals(1, scripts("RewardApplovinjs.showFail()"));
    }

    @Test
    public void interstitialShowsAndLoadsTheNext() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        InterstitialActivity interstitial = ReflectionHelpers.getField(IntersActivity.getInstance(), "interstitial");
        IntersActivity.ShowAdWithGameName("level");
        assertEquals("level", interstitial.interstitialGameName);
        assertEquals("false", IntersActivity.IsReady());
        idle();
        assertEquals("", interstitial.interstitialGameName);
        assertTrue(server.await(1, "ad_impression", "\"format\":\"INTER\""));
        assertTrue(server.await(1, "isl_show_success"));
        assertTrue(server.await(2, "isl_load_request"));
        assertEquals("true", IntersActivity.IsReady());
        IntersActivity.ShowAd(0);
        idle();
        assertTrue(server.await(2, "isl_show_success"));
    }

    @Test
    public void loadFailuresRetryAfterDoublingDelays() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        assertRetries(ReflectionHelpers.<RewardedActivity>getField(RewardActivity.getInstance(), "rew"), "rwd_load_request");
        assertRetries(ReflectionHelpers.<InterstitialActivity>getField(IntersActivity.getInstance(), "interstitial"), "isl_load_request");
    }

    private void assertRetries(MaxAdListener wrapper, String loadEvent) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Starting at 2 s, each failure doubles the wait up to a 64 s cap, so the seventh failure
        // waits 64 s again. Each wait is the last task's scheduled time minus the current uptime.
        long[] delays = {2, 4, 8, 16, 32, 64, 64};
        for (long delay : delays) {
            wrapper.onAdLoadFailed("unit", null);
            assertEquals(Duration.ofSeconds(delay), looper.getLastScheduledTaskTime().minusMillis(SystemClock.uptimeMillis()));
        }
        // Moving the clock 64 s runs every queued retry, so with the startup load the server sees
        // 1 + 7 = 8 load requests.
        looper.idleFor(Duration.ofSeconds(64));
        assertTrue(server.await(1 + delays.length, loadEvent));
    }

    @Test
    public void bannerCallsBeforeTheLoadTakeEffectOnceLoaded() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create();
        View banner = BannerActivity.adStaticView;
        // Called before the banner has loaded. The loop below polls up to 60 times at 50 ms each,
        // about 3 s, running the looper until the hide has taken effect.
        BanActivity.HideAd(0);
        controller.start().resume().visible();
        for (int i = 0; i < 60 && banner.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(View.GONE, banner.getVisibility());
        BanActivity.ShowAd(0);
        // Once loaded, ShowAd takes effect without an idle().
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void appOpenShowsAReadyAdAndOtherwiseLoads() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        AppOpenedActivity open = ReflectionHelpers.getField(AppOpenActivity.getInstance(), "open");
        AppOpenActivity.ShowOpenAd();
        // The show is posted, not immediate. After idle() the impression is sent and the ad
        // becomes ready again because another load follows the hide.
        assertFalse(open.appOpenAd.isReady());
        idle();
        assertTrue(server.await(1, "ad_impression", "\"format\":\"APPOPEN\""));
        assertTrue("hidden ad loads again", open.appOpenAd.isReady());

        open.onAdDisplayFailed(null, null);
        assertFalse(open.appOpenAd.isReady());
        // After a display failure the ad is not ready, so ShowOpenAd starts exactly one new
        // request, counted in the wrapper's log, and idle() completes that load.
        long requests = logged("AppOpenedActivity", "onAdRequestStarted");
        AppOpenActivity.ShowOpenAd();
        assertEquals(requests + 1, logged("AppOpenedActivity", "onAdRequestStarted"));
        idle();
        assertTrue(open.appOpenAd.isReady());
    }
}
