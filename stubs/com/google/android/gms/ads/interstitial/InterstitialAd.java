// Stand-in for the Google Mobile Ads SDK's interstitial ad: it loads at once, and showing it
// reports it shown and then closed, as if the user closed it straight away.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    /** Loads an interstitial for the ad unit and hands it to the load callback. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        // Ignores context, ad unit and request, and calls onAdLoaded inside this call, never
        // onAdFailedToLoad; the SDK loads asynchronously.
        loadCallback.onAdLoaded(new InterstitialAd());
    }

    /** Sets the callback for showing and closing. */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad over the activity. */
    public void show(Activity activity) {
        // Without a callback nothing happens; the SDK would still show the ad.
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
