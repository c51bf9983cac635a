/*
 * Turns the tallies carried in intent extras into a percentage score, saves it to the quizscore
 * row for this quiz, and shows the score with a remark, a grade and the attempted, correct and
 * wrong counts. Buttons lead to the quiz list scrolled to the next quiz, back to QuestionActivity
 * for the same quiz, or to the review list in QuestionsActivity.
 */
package com.zaltedex.history_gk_in_hindi;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import utils.AppUtils;

import database.DatabaseHelper;

public class ResultActivity extends AppCompatActivity {

    public static final String databaseName = AppUtils.getDatabaseName();
    public SQLiteDatabase database;
    public int marks, attemptedCount, correctCount, wrongCount;
    public int quizIndex;

    /**
     * Up target for AppUtils.handleMenuItem; unlike the list screens it carries no task flags, and
     * it points the quiz list at this quiz.
     */
    private PendingIntent createPendingIntent() {
        Intent upIntent = new Intent(this, QuizListActivity.class);
        upIntent.putExtra("m", quizIndex);
        return PendingIntent.getActivity(this, 0, upIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
// goback to category

    public void gohome(View v) {
        // Opens the quiz list with no "m" extra, so it is scrolled to the top.
        Intent in = new Intent(this, QuizListActivity.class);
        startActivity(in);
    }

    public void goreview(View v) {
        // Opens the review list for this quiz's block of ten questions.
        Intent in = new Intent(this, QuestionsActivity.class);
        in.putExtra("m", quizIndex);
        startActivity(in);
    }

    /**
     * Goes to the quiz list at this quiz's position instead of returning to the last question
     * screen.
     */
    @Override
    public void onBackPressed() {
        Intent in2 = new Intent(this, QuizListActivity.class);
        in2.putExtra("m", quizIndex);
        startActivity(in2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result);
        setupToolbar();

        AppUtils admob = new AppUtils(this);
        admob.setupActivity(this);

        int score;
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            quizIndex = extras.getInt("m");
            marks = extras.getInt("marks");
            attemptedCount = extras.getInt("qa");
            // The qw extra's sign is flipped before it is stored and displayed.
            wrongCount = extras.getInt("qw") * -1;
            correctCount = extras.getInt("qr");
        }

        // Marks are out of 30 and integer division truncates toward zero: 21 marks give 2100 / 30
        // = 70 and 29 marks give 96; a negative mark total gives a negative percentage.
        score = marks * 100 / 30;

        DatabaseHelper dbaseHelper = new DatabaseHelper(this, databaseName);
        database = dbaseHelper.openDatabase();
        Cursor cursor = database.rawQuery("SELECT COUNT(questions._id)/10 AS mik FROM questions", null);
        cursor.moveToFirst();
        cursor.getInt(0);
        cursor.close();

        final ContentValues values = new ContentValues();
        values.put("score", score);
        // quizscore _ids start one above the zero-based quiz index, so quiz 0 is saved to row 1.
        int quizNumber = 1 + quizIndex;
        database.update("quizscore", values, "_id=" + quizNumber, null);

        Toast.makeText(getApplicationContext(),
                "Result saved !", Toast.LENGTH_LONG)
                .show();

        String remark;
        String grade = "";

        // Bands on the truncated percentage: below 50 C, 50 to 69 B, 70 to 89 B+, 90 to 94 A, 95
        // to 98 A+, 99 or more A++; 29 marks (96) get A+ and a full 30 marks (100) reaches A++.
        if (score < 50) {
            remark = "Need of improvement !";
            grade = "C";
        } else if (score >= 50 && score < 70) {
            remark = "Good effort !";
            grade = "B";
        } else if (score >= 70 && score < 90) {
            remark = "Very good effort !";
            grade = "B+";
        } else if (score >= 90 && score < 95) {
            remark = "Best effort!";
            grade = "A";
        } else if (score >= 95 && score < 99) {
            remark = "Amazing..keep it up !";
            grade = "A+";
        } else {
            remark = "Wow...Excellent!";
            grade = "A++";
        }
        getSupportActionBar().setTitle("Result : Quiz -" + quizNumber);

        TextView txtRemarks = findViewById(R.id.opta);
        txtRemarks.setText(score + "%");
        txtRemarks = findViewById(R.id.textView3);
        txtRemarks.setText(remark);
        txtRemarks = findViewById(R.id.optb);
        // The total is fixed at 10 to match the block size, not read from the database.
        txtRemarks.setText("Total Qu. : " + "10");
        txtRemarks = findViewById(R.id.optc);
        txtRemarks.setText("Attempted  : " + attemptedCount);
        txtRemarks = findViewById(R.id.optd);
        txtRemarks.setText("Correct Ans. : " + correctCount);
        txtRemarks = findViewById(R.id.button61);
        txtRemarks.setText("Wrong Ans: " + wrongCount);
        txtRemarks = findViewById(R.id.button62);
        txtRemarks.setText("Score : " + marks + " / 30 [" + grade + "]");

        Button btnnextquiz = findViewById(R.id.btn1);
        btnnextquiz.setOnClickListener(v -> openNextQuiz(v));
        Button btnquizquestions = findViewById(R.id.button2);
        btnquizquestions.setOnClickListener(v -> openQuizQuestions(v));

    }

    public final void openQuizQuestions(View v){
        // Restarts this quiz from its first question; only "m" is passed, so the tallies read in
        // QuestionActivity start at zero.
        Intent in1 = new Intent(getBaseContext(), QuestionActivity.class);
        in1.putExtra("m", quizIndex);
        startActivity(in1);
    }

    public final void openNextQuiz(View v) {
        // Opens the quiz list scrolled to the position of the following quiz.
        Intent in1 = new Intent(getBaseContext(), QuizListActivity.class);
        in1.putExtra("m", quizIndex + 1);
        startActivity(in1);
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
