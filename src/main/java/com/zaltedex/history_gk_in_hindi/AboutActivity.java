/*
 * Shows a fixed screen inflated from the about layout, adding nothing beyond the base activity.
 */
package com.zaltedex.history_gk_in_hindi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }
}
