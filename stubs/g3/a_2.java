// Stand-in for the Google Mobile Ads SDK's interstitial ad (shrunk name g3.a): it loads at once,
// and showing it reports it shown and then closed, as if the user closed it straight away.
package g3;

import android.app.Activity;
import android.content.Context;

import u2.g_2;
import u2.l_2;

public class a_2 {
    private l_2 callback;

    /** Loads an interstitial for the ad unit and hands it to the load callback. */
    public static void b(Context context, String adUnitId, g_2 request, b_2 loadCallback) {
        loadCallback.b(new a_2());
    }

    /** Sets the callback for showing and closing. */
    public void c(l_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad over the activity. */
    public void e(Activity activity) {
        if (callback != null) {
            callback.e();
            callback.b();
        }
    }
}
