/*
 * Robolectric tests for the home screen. Each test gets a fresh MainActivity taken through create,
 * start and resume. It finds controls by the text a user sees, taps them and reads back the
 * intents the shadow activity recorded, to check the screen or outside action each button starts.
 * Other tests cover consent and ad loading, the interstitial before the quiz list, and the
 * two-press back exit. QuizFlowTest reuses find, tap and chosen.
 */
package com.zaltedex.history_gk_in_hindi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Expected in the subject of the feedback mail.
     */
    static final String APP = "History GK in Hindi";

    // The one view that shows this text, as a user sees it.
    static View find(Activity activity, String text) {
        // findViewsWithText on a TextView matches contained text without regard to case, so the
        // single-match check also fails when a label appears inside some other shown text.
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        assertTrue(text, found.get(0).isShown());
        return found.get(0);
    }

    static void tap(Activity activity, String text) {
        find(activity, text).performClick();
    }

    static Intent chosen(Intent chooser) {
        // Chooser intents wrap the real one in EXTRA_INTENT; this check fails first if a plain
        // intent was started instead.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * JUnit makes a new test instance for each method, so each test starts from its own activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private Intent next() {
        // Pops the oldest recorded start and returns null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsTheHomeButtons() {
        for (String text : new String[]{"Start Quiz", "About", "Facebook", "Feedback", "Share App", "More Apps"}) {
            assertTrue(text, find(activity, text) instanceof Button);
        }
    }

    @Test
    public void startAsksConsentAndLoadsTheAds() {
        assertTrue(UserMessagingPlatform.getConsentInformation(activity).canRequestAds());
        assertNotNull(activity.interstitialAd);
        assertTrue(((AdView) activity.findViewById(R.id.adView)).isLoaded());
    }

    @Test
    public void startQuizShowsTheInterstitialOnceThenOpensTheList() {
        tap(activity, "Start Quiz");
        assertEquals(QuizListActivity.class.getName(), next().getComponent().getClassName());
        // The ad field is cleared once the ad is shown, and the null from next proves the list
        // opened only once, although the ad both showed and closed.
        assertNull(activity.interstitialAd);
        assertNull(next());

        // With no ad left, the second tap goes straight to the list.
        tap(activity, "Start Quiz");
        assertEquals(QuizListActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheAboutText() {
        tap(activity, "About");
        Intent intent = next();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the captured intent, as the system would start it.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        String text = about.getString(R.string.about);
        assertEquals(text, ((TextView) find(about, text)).getText().toString());
    }

    @Test
    public void facebookViewsThePage() {
        tap(activity, "Facebook");
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.facebook.com/examplepage", intent.getDataString());
    }

    @Test
    public void feedbackMailsTheAppAndSaysWhenNoMailAppIsThere() {
        tap(activity, "Feedback");
        Intent mail = chosen(next());
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{activity.getString(R.string.email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback from " + APP, mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // installed activity can take the intent, and the screen answers with this toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        tap(activity, "Feedback");
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheRequestAndThePlayLink() {
        tap(activity, "Share App");
        Intent share = chosen(next());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.request)
                        + "\n https://play.google.com/store/apps/details?id=com.zaltedex.history_gk_in_hindi",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsViewsTheDeveloperPage() {
        tap(activity, "More Apps");
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Zaltedex", intent.getDataString());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        activity.onBackPressed();
        assertEquals("Press again to exit !", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Moving the clock two seconds lets the window lapse, so the next press counts as a first
        // press again and only the third press finishes.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // A press after finishing must not throw.
        activity.onBackPressed();
    }
}
