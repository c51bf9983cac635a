/*
 * Lists the ten questions of one quiz for review, binding a cursor over that quiz's block of rows
 * to QuestionListAdapter. The quiz index comes from extra "m", and the block is located the same
 * way QuestionActivity locates it: total row count over ten, counted back from the end of the
 * table. Tapping any row opens QuestionActivity for this quiz with only "m" set, so it starts at
 * the first question with zero tallies. Back and the menu's up action both open the quiz list in a
 * cleared task.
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

import adapters.QuestionListAdapter;

import utils.AppUtils;

import database.DatabaseHelper;

public class QuestionsActivity extends AppCompatActivity {
    public static final String databaseName = AppUtils.getDatabaseName();
    public ListView listView;
    public SQLiteDatabase database;
    public int quizIndex;
    public int pagecount, questionCount, questionOffset;

    /**
     * NEW_TASK with CLEAR_TASK makes the quiz list the only activity left in the task when this
     * intent is used.
     */
    private PendingIntent createPendingIntent() {
        Intent upIntent = new Intent(this, QuizListActivity.class);
        upIntent.putExtra("m", quizIndex);
        upIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return PendingIntent.getActivity(this, 0, upIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    public void setupToolbar() {
        // For action bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Starts the quiz list in a cleared task instead of popping this screen, so earlier question
     * and result screens are discarded.
     */
    @Override
    public void onBackPressed() {
        Intent in = new Intent(this, QuizListActivity.class);
        in.putExtra("m", quizIndex);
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
        // Without "m" the first quiz, index 0, is shown.
        if (getIntent().hasExtra("m")) {
            quizIndex = extras.getInt("m");
        } else {
            quizIndex = 0;
        }
        DatabaseHelper dbaseHelper = new DatabaseHelper(this, databaseName);
        database = dbaseHelper.openDatabase();

        //<editor-fold defaultstate="collapsed" desc="Get total questions count.">
        Cursor cursor = database.rawQuery("select COUNT(questions._id) FROM questions", null);
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {

            questionCount = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();
        //</editor-fold>
        pagecount = questionCount / 10;
        // With 100 rows, quiz 0 gives tracker 9 and offset 90, so the list shows rows 90 to 99;
        // the same arithmetic as QuestionActivity keeps both screens on the same block.
        int question_tracker = pagecount - (1 + quizIndex);

        questionOffset = (question_tracker) * 10;

        listView = findViewById(R.id.listView1);
        // LIMIT 10 matches the ten-question block size used in every offset calculation.
        Cursor cursor1 = database.rawQuery("SELECT * FROM questions  LIMIT 10 OFFSET " + questionOffset, null);
        QuestionListAdapter cursorAdapter = new QuestionListAdapter(this, R.layout.quone, cursor1, 0);
        listView.setAdapter(cursorAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                Intent intent = new Intent(QuestionsActivity.this, QuestionActivity.class);
                                                intent.putExtra("m", quizIndex);
                                                QuestionsActivity.this.startActivity(intent);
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
