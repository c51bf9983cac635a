package utils;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentLoader {

    public Activity activity;

    public ConsentLoader(Activity activity) {
        this.activity = activity;
    }

    // Asks for the consent info, then shows the consent form if one is required.
    public void load() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(activity, params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> {
                    // Nothing to do once the form is closed
                }),
                requestConsentError -> {
                    // Ads go on without consent info
                });
    }
}
