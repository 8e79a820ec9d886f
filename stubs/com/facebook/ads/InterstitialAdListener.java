// Stand-in for Facebook's interstitial listener (an ad service).
package com.facebook.ads;

public interface InterstitialAdListener {
    /**
     * Defaults here; the real listener's methods all need implementing.
     */
    default void onAdLoaded(Ad ad) {
    }

    default void onInterstitialDisplayed(Ad ad) {
    }

    void onInterstitialDismissed(Ad ad);
}
