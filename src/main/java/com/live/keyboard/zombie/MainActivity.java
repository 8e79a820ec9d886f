/*
 * Shows the theme's preview screen and links it to the keyboard app. All three buttons go through
 * one shared click listener that branches on the view id. Actions aimed at the keyboard first
 * check whether its package is installed; if it is not, a dialog links to its store page instead.
 * onCreate wires up the views before the FGImageView measures, because that view calls
 * setUpPositions, which reads the button and top layout fields. onCreate also starts the ad loads
 * inherited from WrapperActivity.
 */
package com.live.keyboard.zombie;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class MainActivity extends WrapperActivity {

    private static final String KB_PACKAGE_NAME = "com.live.keyboard";
    private static String PACKAGE_NAME = "PACKAGE_NAME";
    public static String ACTION_SET_THEME = "com.live.keyboard.ACTION_SET_THEME";
    int height;
    ImageButton rateButton;
    ImageButton moreButton;
    LinearLayout top_layout;
    float aspectRatio;
    Button applyButton;
    /**
     * A fresh intent is built on every click, so extras never carry over from one click to the
     * next.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent sendIntent = new Intent();
            switch (v.getId()) {
                case R.id.rateButton:
                    // Opens the store page for this theme's own package through the market:
                    // scheme.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    break;
                case R.id.moreButton:
                    if (isPackageInstalled(KB_PACKAGE_NAME, getApplicationContext())) {
                        if (v.getId() == R.id.apply_theme_button) {
                            sendIntent.putExtra("APPLY", true);
                            sendIntent.setAction(ACTION_SET_THEME);
                            sendBroadcast(sendIntent);
                        }
                        // Hand the theme package over to the keyboard app
                        sendIntent.setAction(Intent.ACTION_SEND);

                        sendIntent.putExtra(Intent.EXTRA_TEXT, getApplicationContext().getPackageName());
                        sendIntent.setType("text/plain");
                        // Restricts delivery to the keyboard package, so startActivity reaches
                        // only that app, with this theme's package name as the plain-text payload.
                        sendIntent.setPackage(KB_PACKAGE_NAME);
                        startActivity(sendIntent);
                    } else {
                        showDialog();
                    }
                    break;
                case R.id.apply_theme_button:

                    // The package name is added under both the PACKAGE_NAME key and EXTRA_TEXT,
                    // and the intent is flagged with APPLY set to true.
                    sendIntent.putExtra(PACKAGE_NAME, getPackageName());
                    if (isPackageInstalled(KB_PACKAGE_NAME, getApplicationContext())) {
                        sendIntent.putExtra("APPLY", true);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, getApplicationContext().getPackageName());
                        sendIntent.setAction(ACTION_SET_THEME);
                        // This is sent as a broadcast rather than an activity start, so no screen
                        // is opened from this side.
                        sendBroadcast(sendIntent);
                    } else {
                        showDialog();
                    }
                    break;

                default:
                    break;
            }

        }
    };
    Context context;
    Dialog mainAppDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_layout);

        applyButton = findViewById(R.id.apply_theme_button);

        moreButton = findViewById(R.id.moreButton);
        top_layout = findViewById(R.id.top_layout);
        moreButton.setOnClickListener(clickListener);

        rateButton = findViewById(R.id.rateButton);
        rateButton.setOnClickListener(clickListener);
        applyButton.setOnClickListener(clickListener);

        // Ratio of the preview artwork, 1152 by 480, which gives 2.4 units of width per unit of
        // height; FGImageView uses it to size the preview.
        aspectRatio = 1152f / 480f;

        FGImageView fgView = findViewById(R.id.imageView);
        fgView.setViews(rateButton,moreButton);
        fgView.setAspectRatio(aspectRatio);
        fgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        fgView.setBackgroundResource(R.drawable.preview);


        // Saved for showDialog, which builds its Dialog from this field.
        context = this;


        // Ad setup relies on fields and loaders inherited from WrapperActivity; each view id tells
        // a loader where to place its ad.
        nativeAdContainer = findViewById(R.id.adView);
        loadAdmobNativeAd(R.id.adViewbanner);

        loadAdmobInterstitial();
        setAdmobInterstitialListener();

        loadIconad(R.id.iconad);
        loadInHouseFullscreen();
        loadFBInterstitialAd();
        setFBInterstitialListener();

    }

    /**
     * Called from FGImageView.onMeasure with the preview's measured height. y puts the centres of
     * the more and rate buttons on the preview's bottom edge. With a 100 px top layout, a 200 px
     * preview and an 80 px button, y = 100 + 200 - 40 = 260, and the apply button goes 100 px
     * lower, at 360. Button heights read 0 before the first layout, so an early pass puts the
     * buttons' top edges on that line instead.
     */
    public void setUpPositions(int height) {

        this.height = height;
        float halfButtonHeight = moreButton.getHeight() * 0.5f;
        float y = top_layout.getHeight() + height - halfButtonHeight;

        moreButton.setY(y);
        rateButton.setY(y);
        applyButton.setY(100 +y);

    }

    /**
     * Builds a new dialog on every call and replaces the mainAppDialog reference. The window is
     * transparent so only the layout's own artwork shows, and the dialog can be dismissed with
     * back or by touching outside it.
     */
    private void showDialog() {
        mainAppDialog = new Dialog(context);
        mainAppDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mainAppDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        mainAppDialog.setContentView(R.layout.lock_dialog);
        FGImageView fgView = mainAppDialog.findViewById(R.id.fgimageView);

        // Overwrites the activity's aspectRatio field with the dialog artwork's 1504 by 760 ratio.
        aspectRatio = 1504f / 760f;
            fgView.setAspectRatio(aspectRatio);

        fgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mainAppDialog.setCancelable(true);
        mainAppDialog.setCanceledOnTouchOutside(true);
        mainAppDialog.show();

        // Looked up after show(); the whole dialog body acts as the link.
        RelativeLayout top_parent = mainAppDialog.findViewById(R.id.top_parent);

        top_parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d("install", "ok click");
                // Opens the keyboard's store page with a URL-encoded referrer that carries this
                // theme's package name.
                Uri uri = Uri.parse("market://details?id=com.live.keyboard&referrer=utm_source%3Dkbtheme%26utm_medium%3Dappredirect%26utm_term%3D" + context
                        .getPackageName() + "%26utm_content%3Dinhouse%26utm_campaign%3Dabcd");

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivityForResult(intent, 101);
            }
        });


    }

    private void downloadFastLauncher() {
        Toast.makeText(getApplicationContext(), "Download Fast Launcher", Toast.LENGTH_SHORT).show();
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not on the device, and that
     * exception becomes false; GET_ACTIVITIES only widens the returned info, which is discarded
     * here.
     */
    private static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
