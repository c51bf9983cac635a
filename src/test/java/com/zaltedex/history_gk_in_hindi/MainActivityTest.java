package com.zaltedex.history_gk_in_hindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static Button button(android.app.Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        return (Button) found.get(0);
    }

    @Test
    public void startShowsTheHomeButtons() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String text : new String[]{"Start Quiz", "About", "Facebook", "Feedback", "Share App", "More Apps"}) {
            assertTrue(text, button(activity, text).isShown());
        }
    }
}
