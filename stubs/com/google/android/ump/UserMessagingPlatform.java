// Stand-in for Google's User Messaging Platform (consent SDK), which no reachable registry serves:
// one consent state per app, and no consent form is ever required.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class UserMessagingPlatform {
    private static final Map<Context, ConsentInformation> informations = new WeakHashMap<>();

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        Context app = context.getApplicationContext();
        ConsentInformation information = informations.get(app);
        if (information == null) {
            information = new ConsentInformation();
            informations.put(app, information);
        }
        return information;
    }

    /** No form is required, so it reports the form dismissed with no error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
