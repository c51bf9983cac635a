// Stand-in for the Google Mobile Ads SDK's MobileAds, under the shrunk names that MainActivity
// calls; the SDK is not served by any reachable registry. Initialisation completes at once.
package com.google.android.gms.ads;

import android.content.Context;

import a3.b_2;
import a3.c_2;

public class MobileAds {

    /** Initialises the SDK and tells the listener at once. */
    public static void a(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
