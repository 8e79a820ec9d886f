/*
 * Robolectric tests of the main screen. Each test launches MainActivity through the launch intent
 * of the theme package, as the home screen would. They check the preview's aspect-ratio sizing and
 * the buttons laid over its lower edge, and the store links. With the keyboard app missing, More
 * and Apply show install dialogs; with it installed, they send the theme to it. They also check
 * the Splash start, the banner reveal and ViewExtractor's inflation.
 */
package com.live.keyboard.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The theme's own package; the tests expect it in the rate link, the send text, the broadcast
     * and the store referrer.
     */
    static final String THEME = "com.live.keyboard.zombie";
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(THEME);
        // When setup() returns, MainActivity's start of Splash is already recorded and its ad
        // loads are posted to the main looper.
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private Intent click(int id) {
        // Without this, getNextStartedActivity would return the Splash start queued at launch
        // instead of the intent from this tap.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(id).performClick();
        // Null when the tap starts nothing, as More does when the keyboard is not installed.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void previewFollowsWidthWithButtonsOnItsBottomEdge() {
        View image = activity.findViewById(R.id.imageView);
        View more = activity.findViewById(R.id.moreButton);
        // The first measure reads heights of 0; the buttons land on a later layout pass.
        image.requestLayout();
        ShadowLooper.idleMainLooper();
        // Height is width / 2.4 rounded up, so a 500 px wide image is 208.33, giving 209 px high.
        assertEquals((int) Math.ceil(image.getWidth() / 2.4), image.getHeight());
        // Each button's centre sits on the image's bottom edge, so y is the bottom minus half the
        // button height; the apply button sits 100 px below that.
        float y = image.getBottom() - more.getHeight() / 2f;
        assertTrue(more.getHeight() > 0);
        assertEquals(y, more.getY(), 0.01);
        assertEquals(y, activity.findViewById(R.id.rateButton).getY(), 0.01);
        assertEquals(y + 100, activity.findViewById(R.id.apply_theme_button).getY(), 0.01);
    }

    @Test
    public void previewIsHeldToTheHeightItIsGivenUnlessZero() {
        FGImageView view = new FGImageView(app);
        view.setAspectRatio(2f);
        int width = MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY);
        // With height capped at 100, the view keeps 100 and narrows to 100 × 2 = 200, even though
        // the width spec is EXACTLY 480.
        view.measure(width, MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST));
        assertEquals(200, view.getMeasuredWidth());
        assertEquals(100, view.getMeasuredHeight());
        // An UNSPECIFIED height of 0 sets no limit, so height follows width: 480 / 2 = 240.
        view.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(240, view.getMeasuredHeight());
    }

    @Test
    public void rateAndIconAdOpenStorePages() {
        assertEquals("market://details?id=" + THEME, click(R.id.rateButton).getDataString());
        assertEquals("market://details?id=com.live.keyboard", click(R.id.iconad).getDataString());
    }

    @Test
    public void moreAndApplyShowInstallDialogWithoutKeyboard() {
        // Without the keyboard, More starts nothing and shows a dialog, and Apply shows a second
        // one; that gives two dialogs and no broadcast.
        assertNull(click(R.id.moreButton));
        click(R.id.apply_theme_button);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void moreAndApplyHandThemeToInstalledKeyboard() {
        PackageInfo keyboard = new PackageInfo();
        keyboard.packageName = "com.live.keyboard";
        // Registering this package is what switches both buttons from the dialog to handing the
        // theme over.
        shadowOf(app.getPackageManager()).installPackage(keyboard);
        Intent send = click(R.id.moreButton);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("com.live.keyboard", send.getPackage());
        assertEquals(THEME, send.getStringExtra(Intent.EXTRA_TEXT));
        click(R.id.apply_theme_button);
        // Apply broadcasts rather than starting an activity. It carries the theme as both
        // PACKAGE_NAME and EXTRA_TEXT, with APPLY true.
        Intent apply = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.live.keyboard.ACTION_SET_THEME", apply.getAction());
        assertEquals(THEME, apply.getStringExtra("PACKAGE_NAME"));
        assertEquals(THEME, apply.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(apply.getBooleanExtra("APPLY", false));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void installDialogTapOpensKeyboardStorePageWithReferrer() {
        click(R.id.moreButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idling runs the dialog's layout pass so the art has a size; its width-to-height ratio
        // must fall within 0.02 of 1504 / 760.
        ShadowLooper.idleMainLooper();
        View art = dialog.findViewById(R.id.fgimageView);
        assertEquals(1504 / 760.0, (double) art.getWidth() / art.getHeight(), 0.02);
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.top_parent).performClick();
        // The store page opens for a result with request code 101, and the referrer names the
        // theme in utm_term.
        IntentForResult result = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, result.requestCode);
        Uri uri = result.intent.getData();
        assertEquals("com.live.keyboard", uri.getQueryParameter("id"));
        assertEquals("utm_source=kbtheme&utm_medium=appredirect&utm_term=" + THEME
                + "&utm_content=inhouse&utm_campaign=abcd", uri.getQueryParameter("referrer"));
    }

    @Test
    public void launchStartsSplashAndShowsNativeAdOnceLoaded() {
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(Splash.class.getName(), splash.getComponent().getClassName());
        View container = activity.findViewById(R.id.adView);
        assertEquals(View.GONE, container.getVisibility());
        // The ads in this build load 100 ms after loadAd, so one second of looper time is enough
        // for the container to become visible.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adViewbanner)).getChildCount());
    }

    @Test
    public void keyboardViewsInflateWithoutParent() {
        View popup = ViewExtractor.getPopupView(app);
        assertTrue(popup instanceof android.widget.TextView);
        assertNull(popup.getParent());
        assertTrue(ViewExtractor.getCandidateView(app) instanceof android.widget.LinearLayout);
    }
}
