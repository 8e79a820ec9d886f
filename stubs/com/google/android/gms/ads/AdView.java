// Stand-in for AdMob's ad view (an ad service): loads a moment later and shows a plain "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public final class AdView extends TextView {
    private AdListener listener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Needs no unit id or ad size here; AdMob's loadAd throws without both.
     */
    public void loadAd(AdRequest request) {
        postDelayed(() -> {
            setText("Ad");
            listener.onAdLoaded();
        }, 100);
    }
}
