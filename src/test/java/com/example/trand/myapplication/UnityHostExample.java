/*
 * Runs the whole plug-in once, in the order a game would call it: banner, interstitial and
 * rewarded video, then a silent sign-in with an account added beforehand, a score and a package
 * check, and last the MyStaticAds calls. Nothing is asserted. Because ShadowLog.stream is set to
 * standard output, every log line is printed to the console as it is written.
 */
package com.example.trand.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the Unity game's part, which no registry serves: an activity calls the plug-in as the game
 * would, and every message the game receives shows on tag "Unity". Run it with
 * mvn -B -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void playTheGame() {
        ShadowLog.stream = System.out;
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(AccountManager.get(game)).addAccount(new Account("player@example.com", "com.google"));
        MyAdsController ads = new MyAdsController();

        ads.initBanner("ca-app-pub-3940256099942544/6300978111", game, true);
        ads.showBanner(game);
        ads.initAds("ca-app-pub-3940256099942544/1033173712", game);
        ads.showInterstitial(game);
        ads.initVideoReward("ca-app-pub-3940256099942544/5224354917", game);
        ads.showVideoReward(1);

        ads.signInSilently(game);
        // Lets the sign-in work posted on the main looper finish, so that isSignedIn reports its
        // result.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("isSignedIn: " + ads.isSignedIn(game));
        ads.imoSubmiScore(game, 1200, "leaderboard_best_distance");
        ads.checkPackage(game, game.getPackageName());

        ads.initIMOAds(game);
        ads.showIMOInterstitial();
        ads.showIMORewardedVideo();
        // Runs anything the last calls left queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
