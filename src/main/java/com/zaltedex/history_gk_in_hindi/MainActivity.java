/*
 * Runs the home screen, whose buttons open the quiz list, the about page, a web page, email
 * feedback, sharing and more apps. An interstitial ad is loaded at startup and shown before the
 * trip to the quiz list. goquiz and the ad callbacks share the interstitialAd field: with a loaded
 * ad the quiz list opens from its dismiss or show-failure callback instead of directly, and the
 * reference is cleared once shown. Leaving needs two back presses within two seconds.
 */
package com.zaltedex.history_gk_in_hindi;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import utils.AppUtils;
import utils.ConsentLoader;

public class MainActivity extends AppCompatActivity {

    /**
     * Set by the first back press and cleared again by exitRunnable after 2000 ms.
     */
    public boolean backPressedOnce = false;
    public Handler handler = new Handler();
    public Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            backPressedOnce = false;
        }
    };
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.indexnew);
        new AppUtils(this).setupActivity(this);

        requestConsentInfo();

        // Load AdMob interstitial
        loadInterstitialAd();
    }

    // ==================== BUTTON ACTIONS ====================

    public void goquiz(View view) {
        // With a loaded ad, navigation waits for the ad's full-screen callback; with none, or
        // after the ad has been shown, the quiz list opens at once.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            Intent intent = new Intent(MainActivity.this, QuizListActivity.class);
            startActivity(intent);
        }
    }

    public void goabouta(View view) {
        Intent intent = new Intent(MainActivity.this, AboutActivity.class);
        startActivity(intent);
    }

    public void gofb(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.facebook.com/examplepage"));
        startActivity(intent);
    }

    public void sendmail(View view) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + getString(R.string.app_name));
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Feedback:...");
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    public void sharenow(View view) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, (getString(R.string.request) + "\n https://play.google.com/store/apps/details?id=" + getPackageName()));
        startActivity(Intent.createChooser(sharingIntent, "Select to share !"));
    }

    public void goapps(View view) {
        new AppUtils(this).openMoreApps();
    }

    // ==================== APP EXPERIENCE ====================

    @Override
    public void onBackPressed() {
        // A second press inside the window removes the pending reset and drops the handler before
        // finishing through super.
        if (backPressedOnce) {
            // Second press - exit app
            if (handler != null) {
                handler.removeCallbacks(exitRunnable);
            }
            handler = null;
            super.onBackPressed();
        } else {
            // First press - show toast, reset after 2 seconds
            backPressedOnce = true;
            Toast.makeText(MainActivity.this, "Press again to exit !", Toast.LENGTH_SHORT).show();
            // exitRunnable clears the flag after 2000 ms, so a later press starts the two-press
            // sequence over.
            handler.postDelayed(exitRunnable, 2000);
        }
    }

    // ==================== ADS ====================

    public void requestConsentInfo() {
        // Any exception from ConsentLoader is caught and dropped, so onCreate still goes on to
        // load the ad.
        try {
            ConsentLoader consentLoader = new ConsentLoader(this);
            consentLoader.load();
        } catch (Exception e) {
            // Ignored
        }
    }

    public void loadInterstitialAd() {
        String adUnitId = getResources().getString(R.string.int_ad_unit_id);

        // The load below starts without waiting for this initialization callback.
        MobileAds.initialize(this, (InitializationStatus initializationStatus) -> {
            // Initialization status is not used
        });

        // Create AdRequest
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load leaves the field null, so goquiz opens the quiz list directly.
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // The callback is attached before the ad can be shown, so both dismissal and show
                // failure lead on to the quiz list.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Intent intent = new Intent(MainActivity.this, QuizListActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Intent intent = new Intent(MainActivity.this, QuizListActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing the field means this ad is shown at most once; no new ad is
                        // loaded in this class, so later taps go straight to the quiz list.
                        interstitialAd = null;
                    }
                });
            }
        });
    }
}
