/*
 * Shows the splash layout for 1700 ms, then shows whichever inherited interstitial has loaded,
 * trying fbInterstitialAd first, and closes itself. Back presses are ignored in the meantime.
 */
package com.live.keyboard.zombie;

import android.os.Bundle;
import android.os.Handler;

public class Splash extends WrapperActivity {

    long interval = 1700;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                // fbInterstitialShown is set after either ad shows, and the other interstitial is
                // reloaded right after it is shown.
                if (fbInterstitialAd != null && fbInterstitialAd
                        .isAdLoaded()) {
                    fbInterstitialAd.show();
                    fbInterstitialShown = true;
                } else if (interstitial != null && interstitial.isLoaded()) {
                    interstitial.show();
                    loadAdmobInterstitial();
                    fbInterstitialShown = true;
                }

                // Runs whether or not an ad was shown.
                finish();
            }
        }, interval);

    }

    @Override
    public void onBackPressed() {

    }

}
