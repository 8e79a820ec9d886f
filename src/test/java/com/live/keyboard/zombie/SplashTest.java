/*
 * Robolectric tests of which interstitial Splash shows: the Facebook ad when it is loaded,
 * otherwise AdMob's, otherwise none. They also test how long Splash stays on screen. Before each
 * test, launching MainActivity creates both static interstitials, and a second of looper time
 * loads them. The static shown flag is reset so each test starts from false.
 */
package com.live.keyboard.zombie;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.google.android.gms.ads.InterstitialAd;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void loadAds() {
        new MainActivityTest().launch(); // loads both interstitials
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        WrapperActivity.fbInterstitialShown = false;
    }

    /** Splash stays up until 1.7 s, back or not, then finishes. */
    private static void runSplash() {
        long before = SystemClock.uptimeMillis();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        long after = SystemClock.uptimeMillis();
        splash.onBackPressed();
        // Idles to 1699 ms past the earliest moment Splash could have started its timer, so 1.7 s
        // cannot have passed yet, even if setup took time. The back press just before must not
        // have closed it.
        ShadowLooper.idleMainLooper(before + 1699 - after, TimeUnit.MILLISECONDS);
        assertFalse(splash.isFinishing());
        // Then idles to 1700 ms past the end of setup, the latest moment the timer could have
        // started, so it must have fired.
        ShadowLooper.idleMainLooper(after + 1700 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void showsFacebookAdFirst() {
        com.facebook.ads.InterstitialAd facebook = WrapperActivity.fbInterstitialAd;
        runSplash();
        assertTrue(WrapperActivity.fbInterstitialShown);
        // Showing the ad uses up the Facebook one and leaves AdMob's loaded and unshown.
        assertFalse(facebook.isAdLoaded());
        assertTrue(WrapperActivity.interstitial.isLoaded());
    }

    @Test
    public void showsAdmobAdWhenFacebooksIsNotLoadedAndLoadsTheNext() {
        WrapperActivity.fbInterstitialAd = null;
        InterstitialAd admob = WrapperActivity.interstitial;
        runSplash();
        assertFalse(admob.isLoaded());
        // Closing the AdMob ad triggers WrapperActivity's listener, which builds a new instance;
        // that one loads only after more looper time.
        assertNotSame(admob, WrapperActivity.interstitial);
        assertFalse(WrapperActivity.interstitial.isLoaded());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(WrapperActivity.interstitial.isLoaded());
    }

    @Test
    public void justFinishesWhenNoAdIsLoaded() {
        WrapperActivity.fbInterstitialAd = null;
        WrapperActivity.interstitial = null;
        runSplash();
        // With both fields null, Splash must finish without throwing and without marking the
        // Facebook ad as shown.
        assertFalse(WrapperActivity.fbInterstitialShown);
    }
}
