/*
 * Gives every screen the same ad plumbing: one full-screen interstitial per ad network, kept in
 * static fields that outlive any single activity; a banner whose container stays hidden until it
 * fills; an icon that links to the keyboard's store page; and a launcher for Splash. Each
 * interstitial rebuilds and reloads itself when dismissed, so a fresh ad is already loading for
 * the next show.
 */
package com.live.keyboard.zombie;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/** Base of the screens, with their ads. MainActivity loads the interstitials, Splash shows them. */
public class WrapperActivity extends Activity {

    /**
     * Static, so every activity sees the same instance; each call to loadAdmobInterstitial
     * replaces it with a new one. SplashTest sets it to null to mean no AdMob ad.
     */
    static InterstitialAd interstitial;
    static com.facebook.ads.InterstitialAd fbInterstitialAd;
    /**
     * Nothing in this class writes it; SplashTest expects it to be true once Splash has shown the
     * Facebook ad.
     */
    static boolean fbInterstitialShown;
    /**
     * The subclass must assign it before loadAdmobNativeAd, which uses it straight away.
     */
    ViewGroup nativeAdContainer;

    public void loadAdmobInterstitial() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Call this after loadAdmobInterstitial, because it attaches to whatever instance the static
     * field holds. On close, the reload builds a new instance, so the listener must attach again;
     * otherwise that ad's close would not start another reload.
     */
    public void setAdmobInterstitialListener() {
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAdmobInterstitial();
                setAdmobInterstitialListener();
            }
        });
    }

    public void loadFBInterstitialAd() {
        fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_placement_id));
        fbInterstitialAd.loadAd();
    }

    /**
     * Same cycle as the AdMob listener: call it after loading, and it re-attaches to each new
     * instance.
     */
    public void setFBInterstitialListener() {
        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                loadFBInterstitialAd();
                setFBInterstitialListener();
            }
        });
    }

    /** nativeAdContainer stays hidden until the ad in the view with this id has loaded. */
    public void loadAdmobNativeAd(int id) {
        nativeAdContainer.setVisibility(View.GONE);
        // Every call adds one more AdView. The view with this id must be a ViewGroup for the cast
        // below.
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_native_id));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                nativeAdContainer.setVisibility(View.VISIBLE);
            }
        });
        ((ViewGroup) findViewById(id)).addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** The in-house icon ad: a tap opens the keyboard's store page. */
    public void loadIconad(int id) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.live.keyboard")));
            }
        });
    }

    /** Starts Splash, the in-house full screen. */
    public void loadInHouseFullscreen() {
        startActivity(new Intent(this, Splash.class));
    }
}
