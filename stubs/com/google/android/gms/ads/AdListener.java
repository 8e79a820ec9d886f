// Stand-in for AdMob's ad listener (an ad service).
package com.google.android.gms.ads;

/**
 * Lacks the real onAdFailedToLoad.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
