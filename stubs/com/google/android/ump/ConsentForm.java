// Stand-in for the consent SDK's consent form; only its dismissal listener is used.
package com.google.android.ump;

/**
 * No show method here, unlike the consent SDK's form.
 */
public class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
