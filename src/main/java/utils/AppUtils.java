/*
 * Groups small actions for one activity: the bundled question database's name, banner loading, the
 * toolbar up button and opening the developer's store page. setupActivity works on the activity
 * passed in, while openMoreApps starts from the stored field.
 */
package utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zaltedex.history_gk_in_hindi.R;

public class AppUtils {

    public Activity activity;

    public AppUtils(Activity activity) {
        this.activity = activity;
    }

    // The question bank in assets/, copied on first use by DatabaseHelper.
    public static String getDatabaseName() {
        return "historygk.db";
    }

    // Loads the banner of the activity's layout.
    public void setupActivity(Activity activity) {
        AdView adView = activity.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    // Toolbar up: sends the screen's PendingIntent.
    public void handleMenuItem(MenuItem item, PendingIntent upIntent) {
        // Only the home (up) item is handled; any other item is left to the caller.
        if (item.getItemId() == android.R.id.home) {
            try {
                upIntent.send();
            } catch (PendingIntent.CanceledException e) {
                // A cancelled PendingIntent is only printed, so the tap does nothing.
                e.printStackTrace();
            }
        }
    }

    public void openMoreApps() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Zaltedex"));
        activity.startActivity(intent);
    }
}
