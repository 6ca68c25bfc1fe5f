/*
 * Keeps a single set of ad objects in static fields so ads can be shown without passing an
 * Activity. initVideoReward stores the Activity, creates the rewarded ad, and also calls initAds
 * to set up the interstitial. Listeners only update the two public loaded flags; an interstitial
 * close triggers a reload and rewards trigger nothing. The show methods post to the stored
 * Activity's UI thread and do nothing when no ad is loaded, so an init call must come first.
 */
package com.example.trand.myapplication;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MyStaticAds {

    /**
     * Set by initAds and again by initVideoReward; the show methods use it for runOnUiThread.
     */
    private static Activity _myActivity;

    /**
     * Fixed unit IDs with no setter, so changing them means editing these fields.
     */
    private static String _videoID = "ca-app-pub-3940256099942544/5224354917";
    private static String intersID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    public static RewardedVideoAd mRewardedVideoAd;
    private static InterstitialAd mInterstitialAd;

    /**
     * Written only by the listeners and not reset on show; the show methods check isLoaded on the
     * SDK objects instead.
     */
    public static boolean isInterstitialLoaded =false;
    public static boolean isRewardedVideoLoaded =false;

    // Request with non-personalized ads ("npa") enabled
    private static AdRequest MyAdsRequest(){
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
    }

    //---- INTERSTITIAL
    public static void initAds ( final Activity activity ){
        _myActivity = activity;
        mInterstitialAd = new InterstitialAd(_myActivity);
        mInterstitialAd.setAdUnitId(intersID);

        // The listener is attached before the first load so its first result is not missed.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                isInterstitialLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                isInterstitialLoaded = false;
            }

            @Override
            public void onAdClosed() {
                // Reloads after close so a new interstitial can be ready for the next show.
                mInterstitialAd.loadAd(MyAdsRequest());
            }
        });
        mInterstitialAd.loadAd(MyAdsRequest());
    }

    public static void showInterstitial(){
        _myActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
    }
    //--------------------VIDEO
    public static void initVideoReward (Activity activity ){
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                isRewardedVideoLoaded = true;
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                isRewardedVideoLoaded = false;
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
            }

            // No reward is delivered here; finishing a video changes nothing in this class.
            @Override
            public void onRewarded(RewardItem reward) {
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });

        // Loads once before initAds and once after, so each init call sends two requests for the
        // same unit.
        mRewardedVideoAd.loadAd(_videoID, MyAdsRequest());

        initAds(activity);
        _myActivity = activity;
        Log.e("Ads","initVideoReward");
        mRewardedVideoAd.loadAd(_videoID, MyAdsRequest());


    }
    /**
     * Needs initVideoReward first, since it uses the rewarded instance created there.
     */
    public static void reLoadVideo(){
        mRewardedVideoAd.loadAd(_videoID, MyAdsRequest());
    }

    public static void showVideoReward(){

        _myActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing when no video is loaded; isRewardedVideoLoaded is not consulted.
                if(mRewardedVideoAd.isLoaded())
                {
                    mRewardedVideoAd.show();
                }
            }
        });

    }
}
