package com.zaltedex.history_gk_in_hindi;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

import g3.a_2;

import u2.g_2;
import u2.l_2;
import u2.m_2;

import utils.AppUtils;
import utils.ConsentLoader;

public class MainActivity extends AppCompatActivity {

    public boolean backPressedOnce = false;
    public Handler handler = new Handler();
    public Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            backPressedOnce = false;
        }
    };
    public a_2 interstitialAd;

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
        if (interstitialAd != null) {
            interstitialAd.e(this);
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
            handler.postDelayed(exitRunnable, 2000);
        }
    }

    // ==================== ADS ====================

    public void requestConsentInfo() {
        try {
            ConsentLoader ccLoader = new ConsentLoader(this);
            ccLoader.load();
        } catch (Exception e) {
            // Ignored
        }
    }

    public void loadInterstitialAd() {
        String adUnitId = getResources().getString(R.string.int_ad_unit_id);

        MobileAds.a(this, (a3.b_2 initializationStatus) -> {
            // Initialization status is not used
        });

        // Create AdRequest
        g_2 adRequest = new g_2.a_2().g();

        a_2.b(this, adUnitId, adRequest, new g3.b_2() {
            @Override
            public void a(m_2 loadAdError) {
                interstitialAd = null;
            }

            @Override
            public void b(Object ad) {
                c((a_2) ad);
            }

            public void c(a_2 ad) {
                interstitialAd = ad;
                interstitialAd.c(new l_2() {
                    @Override
                    public void b() {
                        Intent intent = new Intent(MainActivity.this, QuizListActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void c(u2.b_2 adError) {
                        Intent intent = new Intent(MainActivity.this, QuizListActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void e() {
                        interstitialAd = null;
                    }
                });
            }
        });
    }
}
