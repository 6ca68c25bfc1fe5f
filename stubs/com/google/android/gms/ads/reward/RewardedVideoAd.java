// Stand-in for Google Mobile Ads' rewarded video: no video is fetched or played. A load with an ad
// unit id fills it; show() plays a filled one through to its reward and close.
package com.google.android.gms.ads.reward;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        loaded = !TextUtils.isEmpty(adUnitId);
        if (loaded) {
            Log.i("Ads", "Rewarded video " + adUnitId + " loaded with " + request);
            listener.onRewardedVideoAdLoaded();
        } else {
            Log.i("Ads", "Rewarded video failed to load: no ad unit id");
            listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Fires every callback at once, opened through closed; the SDK spreads them over playback and
     * the user's close.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("Ads", "Rewarded video " + adUnitId + " shown");
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new RewardItem());
        listener.onRewardedVideoAdClosed();
    }
}
