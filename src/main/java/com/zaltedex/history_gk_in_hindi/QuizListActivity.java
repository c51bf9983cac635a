/*
 * Shows the list of quizzes from the quizscore table with QuizListAdapter, scrolled to the
 * position given in extra "m", and opens QuestionActivity for a tapped quiz. Only quizscore rows
 * whose _id does not exceed the number of complete ten-question blocks are listed, in ascending
 * _id order. Back and the up action return to MainActivity in a cleared task.
 */
package com.zaltedex.history_gk_in_hindi;

import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import adapters.QuizListAdapter;

import utils.AppUtils;

import database.DatabaseHelper;

public class QuizListActivity extends AppCompatActivity {
    public static final String databaseName = AppUtils.getDatabaseName();
    public ListView listView;
    public int selectedPosition;

    /**
     * Up target for AppUtils.handleMenuItem; the two flags leave MainActivity as the only activity
     * in the task.
     */
    private PendingIntent createPendingIntent() {
        Intent upIntent = new Intent(this, MainActivity.class);
        upIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return PendingIntent.getActivity(this, 0, upIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // For action bar
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        Intent in = new Intent(this, MainActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quizcategory);
        setupToolbar();

        AppUtils admob = new AppUtils(this);
        admob.setupActivity(this);

        Bundle extras = getIntent().getExtras();

        // The position to scroll to; without "m" the list starts at the top.
        if (getIntent().hasExtra("m")) {
            selectedPosition = extras.getInt("m");
        } else {
            selectedPosition = 0;
        }

        DatabaseHelper dbaseHelper = new DatabaseHelper(this, databaseName);
        SQLiteDatabase database = dbaseHelper.openDatabase();

        listView = findViewById(R.id.listView1);

        // tq is the integer count of full ten-question blocks, so 95 questions give 9 and only
        // rows with _id 1 to 9 appear; qz, qsc and tq are extra columns returned alongside every
        // quizscore column.
        Cursor cursor = database.rawQuery("SELECT *,quizscore._id AS qz, quizscore.score AS qsc, (select COUNT(questions._id)/10 FROM questions) AS tq  FROM  quizscore   WHERE quizscore._id<=tq ORDER BY qz ASC", null);
        QuizListAdapter cursorAdapter = new QuizListAdapter(this, R.layout.catonerowquiz, cursor, 0);
        listView.setAdapter(cursorAdapter);

        // Scrolls so the row for the quiz just left, or the next one when coming from the result
        // screen, is in view.
        listView.setSelection(selectedPosition);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                Intent intent = new Intent(QuizListActivity.this, QuestionActivity.class);
                                                // The list position becomes the quiz index; when the
                                                // _ids run 1, 2, 3 without gaps, position p matches
                                                // quizscore row p+1, the row ResultActivity later
                                                // updates.
                                                intent.putExtra("m", position);
                                                QuizListActivity.this.startActivity(intent);
                                            }
                                        }
        );
        database.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppUtils admob = new AppUtils(this);
        admob.handleMenuItem(item, createPendingIntent());
        return super.onOptionsItemSelected(item);
    }
}
