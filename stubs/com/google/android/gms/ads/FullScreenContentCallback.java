// Stand-in for the Google Mobile Ads SDK's full-screen content callback.
package com.google.android.gms.ads;

/**
 * Here every method is abstract; the SDK gives empty defaults.
 */
public abstract class FullScreenContentCallback {
    /** The ad was dismissed. */
    public abstract void onAdDismissedFullScreenContent();

    /** The ad failed to show. */
    public abstract void onAdFailedToShowFullScreenContent(AdError adError);

    /** The ad was shown. */
    public abstract void onAdShowedFullScreenContent();
}
