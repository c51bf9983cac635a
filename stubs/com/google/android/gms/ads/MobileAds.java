// Stand-in for the Google Mobile Ads SDK's MobileAds; the SDK is not served by any reachable
// registry. Initialisation completes at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Initialises the SDK and tells the listener at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The listener runs inside this call and the context is unused; the SDK completes
        // asynchronously.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
