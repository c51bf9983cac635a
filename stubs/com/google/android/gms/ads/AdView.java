// Stand-in for the Google Mobile Ads SDK's banner view; it shows nothing and loads at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private boolean loaded;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Loaded at once without showing anything; the SDK loads over the network and reports
        // later.
        loaded = request != null;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
