// Stand-in for Google Mobile Ads' interstitial: no ad is fetched or drawn. A load with an ad unit
// id fills it, show() plays a filled one through, opened then closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back synchronously, unlike the SDK's network load.
     */
    public void loadAd(AdRequest request) {
        loaded = !TextUtils.isEmpty(adUnitId);
        if (loaded) {
            Log.i("Ads", "Interstitial " + adUnitId + " loaded with " + request);
            listener.onAdLoaded();
        } else {
            Log.i("Ads", "Interstitial failed to load: no ad unit id");
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Calls onAdOpened and onAdClosed at once; in the SDK the close waits for the user to dismiss
     * the ad.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("Ads", "Interstitial " + adUnitId + " shown");
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
