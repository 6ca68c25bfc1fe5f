/*
 * Connects a Unity game to Google Mobile Ads (banner, interstitial and rewarded video) and to
 * Google Play Games sign-in and leaderboards. Ad events go back to Unity as UnitySendMessage calls
 * to a GameObject named "Singletons", each naming a fixed method. Each ad kind needs its init
 * method called first, because the show and hide methods use the ad fields that init creates. The
 * rewarded path stores a reward type when showing, reads it in onRewarded to pick an extra Unity
 * message, and reloads after close. Other methods forward to MyStaticAds or start a timer that
 * ends the process when the package name does not match.
 */
package com.example.trand.myapplication;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.unity3d.player.UnityPlayer;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MyAdsController {
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd mInterstitialAd;
    private AdView bannerView;
    private UnityPlayer m_UnityPlayer;
    /**
     * Set by the rewarded listener on load (true) and on load failure (false), and by
     * setVideoLoaded; getVideoLoaded exposes it.
     */
    private boolean isVideoLoaded = false;
    /**
     * Chooses the extra Unity method onRewarded sends: 1 AddGold, 2 Respawn, 3 UnlockCar, 4
     * HandleVideoRewarded, any other value none. It is set just before show and reset to 0 on
     * close.
     */
    private int videoRewardType;
    /**
     * Set true in onRewarded; within this class only setWatchFull changes it afterwards.
     */
    private boolean isWatchFull = false;

    public MyAdsController(){
    }

    private int getVideoRewardType() {
        return videoRewardType;
    }

    private void setVideoRewardType(int videoRewardType) {
        this.videoRewardType = videoRewardType;
    }

    /**
     * The argument is always the same fixed text, so the Unity handler can tell events apart only
     * by methodName.
     */
    public void sendUnityMessage(String gameObjectName, String methodName) {
        UnityPlayer.UnitySendMessage(gameObjectName, methodName, "message output");
    }

    // Request with non-personalized ads ("npa") enabled
    private AdRequest MyAdsRequest(){
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        // A new request is built on every call, with the extras bundle tied to the AdMob adapter.
        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
    }

    //-------------BANNER
    public void initBanner ( final String _bannerID , final Activity _activity, final boolean _isTop){
        // View creation and loading run on the UI thread, as Android views require; bannerView is
        // assigned inside this Runnable, so showBanner and hideBanner need initBanner to have been
        // called first.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A match-parent RelativeLayout is added over the existing content so the banner
                // can be placed with relative rules; each call adds another overlay and another
                // AdView.
                RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                RelativeLayout adLayout = new RelativeLayout(_activity);
                _activity.addContentView(adLayout, adLayoutParams);

                RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                // The banner wraps its content and is centred horizontally; _isTop picks the top
                // or the bottom edge of the overlay.
                if(_isTop)
                    adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                else
                    adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                bannerView = new AdView(_activity);
                bannerView.setAdSize(AdSize.BANNER);
                bannerView.setAdUnitId(_bannerID);
                adLayout.addView(bannerView, adParams);

                // Unlike the interstitial and rewarded requests, the banner request carries no npa
                // extras.
                AdRequest bAdRequest = new AdRequest.Builder().build();
                bannerView.loadAd(bAdRequest);
            }
        });
    }

    public void showBanner(final Activity _activity){
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only visibility changes here; the AdView stays attached and is not reloaded.
                bannerView.setVisibility(View.VISIBLE);

            }
        });
    }

    public void hideBanner(final Activity _activity){
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // GONE hides the banner and also frees its layout space in the overlay.
                bannerView.setVisibility(View.GONE);
            }
        });
    }

    //---- INTERSTITIAL
    public void initAds ( String _AdsID , final Activity _activity ){

        // The InterstitialAd is created on the calling thread, while the listener and first load
        // are posted to the UI thread.
        mInterstitialAd = new InterstitialAd(_activity);
        mInterstitialAd.setAdUnitId(_AdsID);

        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set the AdListener.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        Log.e("Ads","Interstitial loaded");
                        sendUnityMessage("Singletons","HandleInterstitialLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("Ads","Interstitial failed to load with error: " + errorCode);
                        sendUnityMessage("Singletons","HandleIntersFailedToLoad");
                    }

                    @Override
                    public void onAdOpened() {
                        sendUnityMessage("Singletons","HandleIntersOpened");


                    }

                    @Override
                    public void onAdClosed() {
                        Log.e("Ads","Interstitial closed");
                        sendUnityMessage("Singletons","HandleIntersClosed");
                        // Reloads right after close so a new interstitial can be ready for the
                        // next showInterstitial; a shown interstitial cannot be shown again.
                        mInterstitialAd.loadAd(MyAdsRequest());
                    }
                });

                // The listener is set before this first load, so the first onAdLoaded or
                // onAdFailedToLoad reaches Unity.
                mInterstitialAd.loadAd(MyAdsRequest());
            }
        });
    }

    public void showInterstitial(final Activity _activity){
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing when no ad is loaded; Unity learns readiness only from
                // HandleInterstitialLoaded.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });

    }
    //--------------------VIDEO
    public void initVideoReward (final String _videoID , Activity _activity ){

        // The instance is fetched on the calling thread; the listener and first load run on the UI
        // thread.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(_activity);
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                    @Override
                    public void onRewardedVideoAdLoaded() {
                        Log.e("Ads", "Admob Video Loaded");
                        setVideoLoaded(true);
                        sendUnityMessage("Singletons", "OnVideoLoaded");
                    }

                    @Override
                    public void onRewardedVideoAdOpened() {
                        Log.e("Ads", "Admob Video onRewardedVideoAdOpened");
                    }

                    @Override
                    public void onRewardedVideoStarted() {
                        Log.e("Ads", "Admob Video onRewardedVideoStarted");
                    }

                    @Override
                    public void onRewardedVideoAdClosed() {
                        // Reset on close so a later onRewarded with no new show call matches no
                        // case and sends only OnVideoRewarded.
                        setVideoRewardType(0);
                        Log.e("Ads", "Admob Video Close");
                        sendUnityMessage("Singletons", "OnVideoClosed");
                        // Reloads with the _videoID captured from initVideoReward, so the next
                        // show has a fresh ad.
                        mRewardedVideoAd.loadAd(_videoID, MyAdsRequest());
                    }

                    @Override
                    public void onRewarded(RewardItem reward) {
                        // Reward the user.
                        Log.e("Ads", "Admob Handle Rewarded from server");
                        setWatchFull(true);
                        // OnVideoRewarded is always sent first, then the switch may add one more
                        // message; for example, after showVideoReward(activity, 2) Unity receives
                        // OnVideoRewarded then Respawn, and for type 7 only OnVideoRewarded.
                        sendUnityMessage("Singletons", "OnVideoRewarded");
                        switch(getVideoRewardType()){
                            case 1:
                                sendUnityMessage("Singletons", "AddGold");
                                break;
                            case 2:
                                sendUnityMessage("Singletons", "Respawn");
                                break;
                            case 3:
                                sendUnityMessage("Singletons", "UnlockCar");
                                break;
                            case 4:
                                sendUnityMessage("Singletons", "HandleVideoRewarded");
                                break;
                        }

                    }

                    @Override
                    public void onRewardedVideoAdLeftApplication() {

                    }

                    @Override
                    public void onRewardedVideoAdFailedToLoad(int i) {
                        Log.e("Ads", "Admob Failed to load Ads with ErrorCode: " + i);
                        // Clears the flag so getVideoLoaded reports false after a failed load.
                        setVideoLoaded(false);
                        sendUnityMessage("Singletons", "OnFailedToLoad");
                    }

                    @Override
                    public void onRewardedVideoCompleted() {
                        Log.e("Ads", "Admob onRewarded Video Complete");
                    }
                });
                Log.e("Ads", "initVideoReward withID: " + _videoID +
                        ", VideoLoaded: " + mRewardedVideoAd.isLoaded() +
                        ", mRewardedVideoAd: " + (mRewardedVideoAd == null ? "VideoNULL" : "VideoNOTNULL") );
                mRewardedVideoAd.loadAd(_videoID, MyAdsRequest());
            }
        });
    }

    /**
     * Loads with whatever ID is passed, which need not match the ID given to initVideoReward;
     * mRewardedVideoAd must already exist.
     */
    public void myReloadRewardVideo(String _videoID){
        mRewardedVideoAd.loadAd(_videoID, MyAdsRequest());
    }
    public void showVideoReward(final int myAdsRewardType){
        // Runs show on the caller's thread, unlike the Activity overload that posts to the UI
        // thread. The type is stored only when an ad is loaded, so a call with no ad keeps the
        // earlier type.
        if(mRewardedVideoAd.isLoaded())
        {
            setVideoRewardType(myAdsRewardType);
            mRewardedVideoAd.show();
        }
    }

    /**
     * Checks loading and stores the type inside the UI-thread Runnable, so both happen just before
     * show.
     */
    public void showVideoReward(final Activity _activity, final int myAdsRewardType) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mRewardedVideoAd.isLoaded())
                {
                    setVideoRewardType(myAdsRewardType);
                    mRewardedVideoAd.show();
                }
            }
        });

    }



    public boolean getVideoLoaded(){
        return this.isVideoLoaded;
    }
    public boolean getWatchFull(){
        return this.isWatchFull;
    }

    public void setVideoLoaded(boolean b){
        this.isVideoLoaded = b;
    }
    public void setWatchFull(boolean b){
        this.isWatchFull = b;
    }

    //-------------------CHECK IDENTIFIER
    // Periodically exits the app if the running package differs from the expected one
    public void checkPackage ( final Activity _activity, final String packageName){
        final String _curPack = _activity.getPackageName();
        Random rand = new Random();
        // n is 1 or 2, chosen once per call, so the first check and every repeat come after 60000
        // or 120000 ms.
        int n = rand.nextInt(2) + 1;

        // The Timer runs on its own thread; each call starts another timer, and none is cancelled
        // here.
        Timer myTimer = new Timer();
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!packageName.equals(_curPack)) {
                    // System.exit ends the whole process, the Unity player included, with status
                    // 0.
                    System.exit(0);
                }
            }
        }, n*1000*60,n*1000*60);
    }

    //----------- IMO
    public void initIMOAds ( final Activity _activity ){
        // MyStaticAds.initVideoReward also calls its initAds, so this sets up the static
        // interstitial as well.
        MyStaticAds.initVideoReward(_activity);
    }

    public void showIMOInterstitial (){
        // Needs initIMOAds first, since MyStaticAds uses the Activity and ad objects set there.
        MyStaticAds.showInterstitial();
    }


    public void showIMORewardedVideo(){
        MyStaticAds.showVideoReward();
    }
    //-----------SIGN IN IMO
    @SuppressLint("RestrictedApi")
    public boolean isSignedIn(Activity _act) {
        // Checks only for a cached last-signed-in account; no network call is made.
        return GoogleSignIn.getLastSignedInAccount(_act) != null;
    }
    @SuppressLint("RestrictedApi")
    public void signInSilently(final Activity _act) {
        // silentSignIn succeeds only for a user who signed in before; the result is only logged,
        // not stored or sent to Unity.
        GoogleSignInClient signInClient = GoogleSignIn.getClient(_act, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        signInClient.silentSignIn().addOnCompleteListener(_act, new OnCompleteListener<GoogleSignInAccount>() {
            @Override
            public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                if (task.isSuccessful()) {
                    // The signed in account is stored in the task's result.
                    GoogleSignInAccount signedInAccount = task.getResult();

                    Log.e("IMO", "The signed in account is stored in the task's result");

                } else {
                    // Player will need to sign-in explicitly using via UI
                    Log.e("IMO", "Player will need to sign-in explicitly using via UI");

                }
            }
        });
    }

    @SuppressLint("RestrictedApi")
    public void imoSubmiScore(final Activity _act,int score, String LeaderboardID ) {
        // Get the GoogleSignInAccount object for the currently signed in user
        GoogleSignInAccount gSignInAccount = GoogleSignIn.getLastSignedInAccount(_act);

        // Gets the LeaderboardsClient with then GoogleSignInAccount object
        LeaderboardsClient leaderboardsClient = Games.getLeaderboardsClient(_act,gSignInAccount);

        // The score is submitted for the last signed-in account; no result of the submission is
        // observed here.
        leaderboardsClient.submitScore(LeaderboardID, score);
    }


}
