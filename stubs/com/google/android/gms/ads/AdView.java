// Stand-in for Google Mobile Ads' banner view: no ad is fetched; a loaded banner shows as a plain
// grey box of its ad size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.width * density));
        setMinimumHeight((int) (size.height * density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Fetches nothing and calls no listener, unlike the SDK: a non-empty ad unit id only logs and
     * greys the view.
     */
    public void loadAd(AdRequest request) {
        if (!TextUtils.isEmpty(adUnitId)) {
            Log.i("Ads", "Banner " + adUnitId + " loaded with " + request);
            setBackgroundColor(Color.GRAY);
        } else {
            Log.i("Ads", "Banner failed to load: no ad unit id");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }
}
