// Stand-in for AdMob's interstitial (an ad service): loads a moment later; show() uses it up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            loaded = true;
            listener.onAdLoaded();
        }, 100);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Closes at once in this stub; AdMob calls onAdClosed only after the user dismisses the ad.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
