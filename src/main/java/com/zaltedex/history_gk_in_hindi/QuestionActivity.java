/*
 * Shows a single quiz question read from the questions table, decodes its Base64 question and
 * option columns to UTF-8 text, and lets the user pick an answer, move on, see the result, share
 * the question or report it by email. The quiz index "m", the question number "quno" and the
 * running tallies "marks", "qa", "qw" and "qr" arrive as intent extras. They are forwarded
 * unchanged to whichever screen is started next, so they persist only through the intent chain.
 * The row shown is found by counting all rows, splitting them into blocks of ten and counting
 * quizzes back from the end of the table. Displaying a question resets its yourans column to "0",
 * and choosing an option writes the chosen letter before AnswerActivity opens.
 */
package com.zaltedex.history_gk_in_hindi;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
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

import java.io.UnsupportedEncodingException;

public class QuestionActivity extends AppCompatActivity {

    public static final String databaseName = AppUtils.getDatabaseName();
    public SQLiteDatabase database;
    /**
     * quizIndex selects a block of ten rows and questionNumber, from 0 to 9, the row within it;
     * the four tallies are only read from extras and passed on, never changed here.
     */
    public int questionId, questionNumber, questionCount, questionOffset, pagecount, quizIndex = 0, marks, attemptedCount, correctCount, wrongCount;
    public String questionText, optionA, optionB, optionC, optionD;
    public Toolbar toolbar;

    /**
     * Up target handed to AppUtils.handleMenuItem; it reopens the quiz list at this quiz's index,
     * and FLAG_IMMUTABLE keeps the receiver from altering the wrapped intent.
     */
    private PendingIntent createPendingIntent() {
        Intent upIntent = new Intent(this, QuizListActivity.class);
        upIntent.putExtra("m", quizIndex);
        return PendingIntent.getActivity(this, 0, upIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Replaces the default back action with a fresh QuizListActivity scrolled to this quiz; super
     * is not called, so this activity is not finished here.
     */
    @Override
    public void onBackPressed() {
        Intent in3 = new Intent(this, QuizListActivity.class);
        in3.putExtra("m", quizIndex);
        startActivity(in3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onequestion);

        // For action bar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        AppUtils admob = new AppUtils(this);
        admob.setupActivity(this);

        // Missing int extras read as 0 through getInt's default, so a caller passing only "m"
        // starts at the first question with all tallies at zero.
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            quizIndex = extras.getInt("m");
            questionNumber = extras.getInt("quno");

            marks = extras.getInt("marks");
            attemptedCount = extras.getInt("qa");
            wrongCount = extras.getInt("qw");
            correctCount = extras.getInt("qr");
        } else {
            questionNumber = 1;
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
        // Quizzes are numbered from the end of the table: with 100 rows, pagecount is 10, quiz 0
        // gives tracker 9 and rows 90 to 99, while quiz 9 gives tracker 0 and rows 0 to 9. The
        // integer division drops a partial block, so with 105 rows the last 5 rows belong to no
        // quiz.
        int question_tracker = pagecount - (1 + quizIndex);

        // Zero-based row position for LIMIT/OFFSET; quiz 0, question 3 with 100 rows gives 93.
        questionOffset = ((question_tracker) * 10) + questionNumber; // "10" is number of questions per page.

        TextView questText = findViewById(R.id.newq);
        TextView opta = findViewById(R.id.opta);
        TextView optb = findViewById(R.id.optb);
        TextView optc = findViewById(R.id.optc);
        TextView optd = findViewById(R.id.optd);
        Button report = findViewById(R.id.report);
        // Fetches at most one row, so the loop below runs once, or not at all when the offset is
        // past the last row, leaving the texts empty and no buttons wired.
        Cursor cursor1 = database.rawQuery("SELECT * FROM questions  LIMIT 1 OFFSET " + questionOffset, null);
        cursor1.moveToFirst();

        while (cursor1.isAfterLast() == false) {
            int sno = questionNumber + 1;
            // Column positions are assumed: 0 is _id, 1 the question and 2 to 5 the options A to
            // D.
            questionId = cursor1.getInt(0);
            questionText = cursor1.getString(1);
            optionA = cursor1.getString(2);
            optionB = cursor1.getString(3);
            optionC = cursor1.getString(4);
            optionD = cursor1.getString(5);

            // Only the question text is trimmed before decoding; the option strings are decoded as
            // stored.
            questionText = questionText.trim();

            byte[] question_text = Base64.decode(questionText, Base64.DEFAULT);
            byte[] answer_option_a = Base64.decode(optionA, Base64.DEFAULT);
            byte[] answer_option_b = Base64.decode(optionB, Base64.DEFAULT);
            byte[] answer_option_c = Base64.decode(optionC, Base64.DEFAULT);
            byte[] answer_option_d = Base64.decode(optionD, Base64.DEFAULT);
            // UTF-8 is a charset every Java runtime must support, so the catch is not expected to
            // run; if it did, the fields not yet converted would keep their encoded values.
            try {
                questionText = new String(question_text, "UTF-8");
                optionA = new String(answer_option_a, "UTF-8");
                optionB = new String(answer_option_b, "UTF-8");
                optionC = new String(answer_option_c, "UTF-8");
                optionD = new String(answer_option_d, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Only the question is rendered as HTML; options are shown as plain decoded text.
            questText.setText(sno + ". " + Html.fromHtml(questionText));
            opta.setText(optionA);
            optb.setText(optionB);
            optc.setText(optionC);
            optd.setText(optionD);

            Button shareButton = findViewById(R.id.buttonshare);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    // Shares the decoded question as stored, including any HTML markup, since
                    // fromHtml was applied only to the on-screen copy.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, questionText + "\nA. " + optionA + "\nB. " + optionB + "\nC. " + optionC + "\nD. " + optionD + "\n\nFrom " + getString(R.string.app_name) + ". \n https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(sendIntent, "Share Question with...."));

                }
            });

            // One ContentValues is shared by the reset below and all four option listeners; each
            // put replaces the single yourans entry before its update.
            final ContentValues values = new ContentValues();
            values.put("yourans", "0");
            // Clears any earlier answer to this question each time it is displayed, so a row
            // reached again through navigation starts unanswered.
            database.update("questions", values, "_id=" + questionId, null);

            // Each option listener stores its letter against the question's _id, then opens
            // AnswerActivity with the same letter, position and tallies; options B to D differ
            // only in the letter.
            opta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    values.put("yourans", "a");
                    database.update("questions", values, "_id=" + questionId, null);

                    Intent in1 = new Intent(getBaseContext(), AnswerActivity.class);
                    in1.putExtra("yourans", "a");
                    in1.putExtra("quno", questionNumber);
                    in1.putExtra("m", quizIndex);
                    in1.putExtra("marks", marks);
                    in1.putExtra("qa", attemptedCount);
                    in1.putExtra("qw", wrongCount);
                    in1.putExtra("qr", correctCount);
                    startActivity(in1);
                }
            });
            optb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    values.put("yourans", "b");
                    database.update("questions", values, "_id=" + questionId, null);

                    Intent in1 = new Intent(getBaseContext(), AnswerActivity.class);
                    in1.putExtra("yourans", "b");
                    in1.putExtra("quno", questionNumber);
                    in1.putExtra("m", quizIndex);
                    in1.putExtra("marks", marks);
                    in1.putExtra("qa", attemptedCount);
                    in1.putExtra("qw", wrongCount);
                    in1.putExtra("qr", correctCount);
                    startActivity(in1);
                }
            });
            optc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    values.put("yourans", "c");
                    database.update("questions", values, "_id=" + questionId, null);

                    Intent in1 = new Intent(getBaseContext(), AnswerActivity.class);
                    in1.putExtra("yourans", "c");
                    in1.putExtra("quno", questionNumber);
                    in1.putExtra("m", quizIndex);
                    in1.putExtra("marks", marks);
                    in1.putExtra("qa", attemptedCount);
                    in1.putExtra("qw", wrongCount);
                    in1.putExtra("qr", correctCount);
                    startActivity(in1);
                }
            });
            optd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    values.put("yourans", "d");
                    database.update("questions", values, "_id=" + questionId, null);

                    Intent in1 = new Intent(getBaseContext(), AnswerActivity.class);
                    in1.putExtra("yourans", "d");
                    in1.putExtra("quno", questionNumber);
                    in1.putExtra("m", quizIndex);
                    in1.putExtra("marks", marks);
                    in1.putExtra("qa", attemptedCount);
                    in1.putExtra("qw", wrongCount);
                    in1.putExtra("qr", correctCount);
                    startActivity(in1);
                }
            });

            // questionId is read from the field when clicked; since the loop runs at most once it
            // holds this screen's row.
            report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendReport(questionId);
                }
            });

            Button next = findViewById(R.id.btn1);
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Next starts a new QuestionActivity one position further on rather than
                    // reloading this one, carrying the tallies forward.
                    Intent in1 = new Intent(getBaseContext(), QuestionActivity.class);

                    int setno = questionNumber + 1;
                    in1.putExtra("quno", setno);
                    in1.putExtra("m", quizIndex);

                    in1.putExtra("marks", marks);
                    in1.putExtra("qa", attemptedCount);
                    in1.putExtra("qw", wrongCount);
                    in1.putExtra("qr", correctCount);
                    startActivity(in1);

                }
            });

            // Check result
            Button result = findViewById(R.id.button7);
            result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in1 = new Intent(getBaseContext(), ResultActivity.class);
                    in1.putExtra("m", quizIndex);
                    in1.putExtra("marks", marks);
                    in1.putExtra("qa", attemptedCount);
                    in1.putExtra("qw", wrongCount);
                    in1.putExtra("qr", correctCount);
                    startActivity(in1);
                }
            });
            // Position 9 is the tenth and last question of a block, so the next button is replaced
            // by the result button.
            if (questionNumber == 9) {
                findViewById(R.id.btn1).setVisibility(View.GONE);
                findViewById(R.id.button7).setVisibility(View.VISIBLE);
            }

            cursor1.moveToNext();
        }

        cursor1.close();
    }

    /**
     * Opens an email chooser addressed to the app's report address with the row's _id in the body;
     * if no activity can take the intent, a toast is shown instead.
     */
    private void sendReport(int qid) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email)});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Report Question from " + getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "I report Question Number " + qid);
        try {
            startActivity(Intent.createChooser(intent, "Report Question"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(QuestionActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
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
