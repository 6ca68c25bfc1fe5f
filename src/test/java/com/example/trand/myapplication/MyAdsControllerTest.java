/*
 * Drives MyAdsController against a Robolectric activity and the stub ad, sign-in and Unity
 * classes, and judges it only by what reaches the log. Every message sent to the game becomes a
 * line on tag "Unity". unity() turns those lines into bare method names and clears the log, so
 * each assertion sees only what arrived since the previous one. The ad stubs write on tag "Ads"
 * and the leaderboard stub on "Games"; log() reads those without clearing.
 */
package com.example.trand.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyAdsControllerTest {
    /**
     * Ad unit id for the rewarded video. The stub only needs it to be non-empty, and
     * imoCallsPlayTheStaticAds finds it in the show line.
     */
    private static final String VIDEO = "ca-app-pub-3940256099942544/5224354917";
    private Activity game;
    /**
     * JUnit 4 creates a new test instance for every test, so each test starts with its own
     * controller.
     */
    private final MyAdsController ads = new MyAdsController();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its content view exists
        // before initBanner adds to it.
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The methods the game received since the last call. */
    private List<String> unity() {
        List<String> methods = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // A line such as "Singletons.OnVideoLoaded(message output)" becomes "OnVideoLoaded". A
            // line from any other game object, or with any other message, keeps its extra text and
            // fails the comparison.
            methods.add(item.msg.replace("Singletons.", "").replace("(message output)", ""));
        }
        // Clearing also drops the "Ads" and "Games" lines, so a test must read them through log()
        // before it calls unity().
        ShadowLog.clear();
        return methods;
    }

    /**
     * Joins every line on the tag, each ending in '\n'. The text covers everything logged since
     * the last unity() call.
     */
    private static String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    @Test
    public void bannerAtTopOrBottomShowsAndHides() {
        ViewGroup content = game.findViewById(android.R.id.content);
        int[] edges = {RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_BOTTOM};
        // Each pass adds another banner layout, and taking the content view's last child picks the
        // one just made.
        for (int edge : edges) {
            ads.initBanner("banner", game, edge == RelativeLayout.ALIGN_PARENT_TOP);
            RelativeLayout layout = (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
            View banner = layout.getChildAt(0);
            assertTrue(banner instanceof AdView);
            int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
            assertNotEquals(0, rules[edge]);
            // edges[0] + edges[1] - edge gives the other edge: ALIGN_PARENT_BOTTOM when edge is
            // ALIGN_PARENT_TOP, and the reverse. So the banner must be pinned to one edge only.
            assertEquals(0, rules[edges[0] + edges[1] - edge]);
            ads.hideBanner(game);
            assertEquals(View.GONE, banner.getVisibility());
            ads.showBanner(game);
            assertEquals(View.VISIBLE, banner.getVisibility());
        }
    }

    @Test
    public void interstitialLoadsShowsAndReloads() {
        ads.initAds("interstitial", game);
        // The stub loads on the calling thread, so the message is already there when initAds
        // returns.
        assertEquals(Arrays.asList("HandleInterstitialLoaded"), unity());
        ads.showInterstitial(game);
        // The log must end with the reload that follows the show. That is the stub's load line,
        // whose request carries the extras bundle {npa=1}, then a plain "Interstitial loaded"
        // line.
        assertTrue(log("Ads").endsWith("loaded with AdRequest[Bundle[{npa=1}]]\nInterstitial loaded\n"));
        // The stub fires opened and closed at once. The third message shows that a new
        // interstitial is loaded after the close.
        assertEquals(Arrays.asList("HandleIntersOpened", "HandleIntersClosed", "HandleInterstitialLoaded"), unity());

        // An empty ad unit id makes the stub fail the load, so nothing is left to show.
        ads.initAds("", game);
        assertEquals(Arrays.asList("HandleIntersFailedToLoad"), unity());
        ads.showInterstitial(game);
        // With nothing loaded, the stub's show() returns early and the game gets no message.
        assertEquals(Arrays.asList(), unity());
    }

    @Test
    public void rewardedVideoSendsTheMessageOfItsType() {
        ads.initVideoReward(VIDEO, game);
        assertEquals(Arrays.asList("OnVideoLoaded"), unity());
        assertTrue(ads.getVideoLoaded());
        // The index is the reward type. Type 0 expects no extra message, and types 1 to 4 expect
        // their name after OnVideoRewarded.
        String[] rewards = {null, "AddGold", "Respawn", "UnlockCar", "HandleVideoRewarded"};
        for (int type = 0; type < rewards.length; type++) {
            ads.showVideoReward(type);
            // The trailing OnVideoLoaded is the reload after the close, which lets the next pass
            // show again.
            List<String> expected = new ArrayList<>(Arrays.asList("OnVideoRewarded", "OnVideoClosed", "OnVideoLoaded"));
            if (rewards[type] != null) {
                // For type 2 this gives OnVideoRewarded, Respawn, OnVideoClosed, OnVideoLoaded.
                expected.add(1, rewards[type]);
            }
            assertEquals(expected, unity());
        }
        assertTrue(ads.getWatchFull());
    }

    @Test
    public void failedVideoLoadShowsNothing() {
        ads.initVideoReward(VIDEO, game);
        // Discards the first load's OnVideoLoaded so that the next assertion sees only the
        // failure.
        unity();
        ads.initVideoReward("", game);
        assertEquals(Arrays.asList("OnFailedToLoad"), unity());
        assertFalse(ads.getVideoLoaded());
        // This overload also takes the activity. With no video loaded, no message follows and the
        // watch-full flag stays false.
        ads.showVideoReward(game, 1);
        assertEquals(Arrays.asList(), unity());
        assertFalse(ads.getWatchFull());
    }

    @Test
    public void packageCheckStartsWhateverPeriodItDraws() {
        // Asserts nothing. The test passes when thirty calls with the activity's own package name
        // all return without throwing.
        for (int i = 0; i < 30; i++) {
            ads.checkPackage(game, game.getPackageName());
        }
    }

    @Test
    public void signInNeedsAGoogleAccountAndScoreReachesTheLeaderboard() {
        ads.signInSilently(game);
        // Idling the main looper runs whatever the sign-in posted there before isSignedIn is read.
        shadowOf(Looper.getMainLooper()).idle();
        // With no "com.google" account on the device, the stub's silent sign-in fails and stores
        // no account name.
        assertFalse(ads.isSignedIn(game));

        // With an account present, the stub stores its name in preferences, and
        // getLastSignedInAccount reads it back.
        shadowOf(AccountManager.get(game)).addAccount(new Account("player@example.com", "com.google"));
        ads.signInSilently(game);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ads.isSignedIn(game));
        ads.imoSubmiScore(game, 1200, "best_distance");
        // Only the score is checked, not the leaderboard id.
        assertTrue(log("Games").contains("1200"));
    }

    @Test
    public void imoCallsPlayTheStaticAds() {
        // Both flags are reset first, so the asserts below show that initIMOAds set them itself.
        MyStaticAds.isInterstitialLoaded = false;
        MyStaticAds.isRewardedVideoLoaded = false;
        ads.initIMOAds(game);
        assertTrue(MyStaticAds.isInterstitialLoaded);
        assertTrue(MyStaticAds.isRewardedVideoLoaded);

        ads.showIMOInterstitial();
        ads.showIMORewardedVideo();
        assertTrue(log("Ads").contains("Interstitial ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX shown"));
        assertTrue(log("Ads").contains("Rewarded video " + VIDEO + " shown"));
        // After the show, the video stays unloaded until reLoadVideo loads it again.
        assertFalse(MyStaticAds.mRewardedVideoAd.isLoaded());
        MyStaticAds.reLoadVideo();
        assertTrue(MyStaticAds.mRewardedVideoAd.isLoaded());
    }
}
