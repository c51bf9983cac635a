// Stand-in for the Google Mobile Ads SDK's interstitial load callback.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    /** Loading failed. */
    public abstract void onAdFailedToLoad(LoadAdError loadAdError);

    /** The ad is loaded. */
    public abstract void onAdLoaded(InterstitialAd ad);
}
