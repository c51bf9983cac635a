/*
 * Shows the answer to one quiz question after the user has picked an option, then carries the
 * running score on to the next question or to the result screen. onCreate reads the quiz state
 * from the launching intent and counts the question rows. It turns the quiz and question numbers
 * into a row offset, reads and decodes that row, and marks the chosen and correct options. It then
 * wires the buttons and closes the database. The score fields are changed once per screen and
 * forwarded through the next or result intents.
 */
package com.zaltedex.history_gk_in_hindi;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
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

import database.DatabaseHelper;

import java.io.UnsupportedEncodingException;

import utils.AppUtils;

public class AnswerActivity extends AppCompatActivity {

    // Constants
    public static final String databaseName = AppUtils.getDatabaseName();

    // Quiz state
    public int quizId, questionNumber, questionId;
    /**
     * Running totals received under the extras marks, qa, qw and qr; updateProgressStats changes
     * them once before they are forwarded.
     */
    public int marks, attempted, wrongCount, rightCount;
    /**
     * questionCount is the number of rows in the questions table, maxPage is that count divided by
     * ten with integer division, and questionOffset is the zero-based row read for this screen.
     */
    public int questionCount, maxPage, questionOffset;

    // Question data
    public String questionText, optionA, optionB, optionC, optionD;
    public String correctAnswer, userAnswer;

    // Database
    public SQLiteDatabase database;

    // ==================== LIFECYCLE ====================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onequestion);
        setupToolbar();
        new AppUtils(this).setupActivity(this);

        // Order matters: the intent extras feed the offset, the offset step opens the database,
        // and the display step reads from that open database before it is closed below.
        extractIntentData();
        initializeQuestionOffset();
        displayQuestionAnswer();
        setupActionButtons();
        // None of the button listeners set up above touches the database, so it can be closed as
        // soon as the question has been read.
        database.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The pending intent reopens the quiz list for this quiz id; what is done with it depends
        // on AppUtils.handleMenuItem.
        new AppUtils(this).handleMenuItem(item, buildQuizListPendingIntent());
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the quiz list for the current quiz, passing its id under the key m used by
        // the other screens; super.onBackPressed is not called.
        Intent mainIntent = new Intent(this, QuizListActivity.class);
        mainIntent.putExtra("m", quizId);
        startActivity(mainIntent);
    }

    // ==================== INITIALIZATION ====================

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void extractIntentData() {
        // Default to 5 if no intent
        questionNumber = 5;

        // The default of 5 holds only when there is no launching intent; with an intent, a missing
        // quno extra gives 0 from getInt.
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            questionNumber = extras.getInt("quno");
            quizId = extras.getInt("m");
            marks = extras.getInt("marks");
            attempted = extras.getInt("qa");
            wrongCount = extras.getInt("qw");
            rightCount = extras.getInt("qr");
            // yourans is the option letter the user picked, later compared against the answer
            // column from the database.
            userAnswer = extras.getString("yourans");
        }
    }

    private void initializeQuestionOffset() {
        // The opened database is kept in the database field for displayQuestionAnswer and is
        // closed at the end of onCreate.
        DatabaseHelper databaseHelper = new DatabaseHelper(this, databaseName);
        database = databaseHelper.openDatabase();

        // Calculate total questions
        Cursor queryCursor = database.rawQuery(
                "select COUNT(questions._id) FROM questions", null);
        // The COUNT query yields a single row, and the loop leaves its value in questionCount.
        queryCursor.moveToFirst();
        while (!queryCursor.isAfterLast()) {
            questionCount = queryCursor.getInt(0);
            queryCursor.moveToNext();
        }
        queryCursor.close();

        // Calculate offset of the question within the quiz
        maxPage = questionCount / 10;
        // Quizzes are blocks of ten rows counted back from the end of the table. With 205 rows,
        // maxPage is 20; quiz 0 starts at (19 - 0) * 10 = 190, quiz 1 at 180, and question 3 of
        // quiz 0 is row 193.
        int offset = (((maxPage - 1) - quizId) * 10);
        questionOffset = offset + questionNumber;
    }

    // ==================== QUESTION DISPLAY ====================

    private void displayQuestionAnswer() {
        // Find the question and option views
        TextView pertanya = findViewById(R.id.newq);
        TextView pilihana = findViewById(R.id.opta);
        TextView pilihanb = findViewById(R.id.optb);
        TextView pilihanc = findViewById(R.id.optc);
        TextView pilihand = findViewById(R.id.optd);

        // Query question at the calculated offset
        Cursor queryCursor = database.rawQuery(
                "SELECT * FROM questions  LIMIT 1 OFFSET " + questionOffset, null);

        // LIMIT 1 gives at most one row, so the body runs once, or not at all when the offset is
        // past the last row.
        queryCursor.moveToFirst();
        while (!queryCursor.isAfterLast()) {
            // j is the 1-based number shown before the question text.
            int j = questionNumber + 1;

            // Extract question data
            questionId = queryCursor.getInt(0);
            // Columns are read by position: id, question, four options, then the answer letter.
            questionText = queryCursor.getString(1);
            optionA = queryCursor.getString(2);
            optionB = queryCursor.getString(3);
            optionC = queryCursor.getString(4);
            optionD = queryCursor.getString(5);
            correctAnswer = queryCursor.getString(6);

            // Decode Base64
            questionText = questionText.trim();
            byte[] question_text = Base64.decode(questionText, Base64.DEFAULT);
            byte[] answer_option_a = Base64.decode(optionA, Base64.DEFAULT);
            byte[] answer_option_b = Base64.decode(optionB, Base64.DEFAULT);
            byte[] answer_option_c = Base64.decode(optionC, Base64.DEFAULT);
            byte[] answer_option_d = Base64.decode(optionD, Base64.DEFAULT);

            // UTF-8 is always supported by Java, so the catch is not expected to run; if it did,
            // the fields from the failing one onward would keep their Base64 text.
            try {
                questionText = new String(question_text, "UTF-8");
                optionA = new String(answer_option_a, "UTF-8");
                optionB = new String(answer_option_b, "UTF-8");
                optionC = new String(answer_option_c, "UTF-8");
                optionD = new String(answer_option_d, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Share button logic
            Button shareButton = findViewById(R.id.buttonshare);
            // The listener reads the decoded fields at click time, so the shared text matches what
            // is on screen.
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    share.putExtra(Intent.EXTRA_TEXT, AnswerActivity.this.questionText + '\n'
                            + "A. " + optionA + '\n'
                            + "B. " + optionB + '\n'
                            + "C. " + optionC + '\n'
                            + "D. " + optionD + '\n'
                            + "Ans. " + correctAnswer + '\n'
                            + '\n' + "From 20-20 RPSC GK App. \n"
                            + " https://play.google.com/store/apps/details?id="
                            + getPackageName());
                    startActivity(Intent.createChooser(share, "Share Question with...."));
                }
            });

            // Set text to views
            pertanya.setText(Html.fromHtml(j + ". " + questionText));
            pilihana.setText(optionA);
            pilihanb.setText(optionB);
            pilihanc.setText(optionC);
            pilihand.setText(optionD);

            // Show correct/incorrect answer indicators
            showAnswerFeedback(pilihana, pilihanb, pilihanc, pilihand);

            queryCursor.moveToNext();
        }
        // Stats are updated after the loop, so they change once per screen even when no row was
        // found.
        queryCursor.close();

        // Update progress stats
        updateProgressStats();
    }

    /**
     * Puts the cultn drawable on the picked option when it is wrong, then the cuperfect drawable
     * on the correct option; when both letters match, only the correct marker is set, and a letter
     * outside a to d leaves the views unchanged.
     */
    private void showAnswerFeedback(TextView pilihana, TextView pilihanb,
                                    TextView pilihanc, TextView pilihand) {
        if (!correctAnswer.equals(userAnswer)) {
            if (userAnswer.equals("a")) {
                pilihana.setVisibility(View.VISIBLE);
                pilihana.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cultn, 0);
            } else if (userAnswer.equals("b")) {
                pilihanb.setVisibility(View.VISIBLE);
                pilihanb.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cultn, 0);
            } else if (userAnswer.equals("c")) {
                pilihanc.setVisibility(View.VISIBLE);
                pilihanc.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cultn, 0);
            } else if (userAnswer.equals("d")) {
                pilihand.setVisibility(View.VISIBLE);
                pilihand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cultn, 0);
            }
        }

        // Show correct answer
        if (correctAnswer.equals("a")) {
            pilihana.setVisibility(View.VISIBLE);
            pilihana.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cuperfect, 0);
        } else if (correctAnswer.equals("b")) {
            pilihanb.setVisibility(View.VISIBLE);
            pilihanb.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cuperfect, 0);
        } else if (correctAnswer.equals("c")) {
            pilihanc.setVisibility(View.VISIBLE);
            pilihanc.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cuperfect, 0);
        } else if (correctAnswer.equals("d")) {
            pilihand.setVisibility(View.VISIBLE);
            pilihand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cuperfect, 0);
        }
    }

    /**
     * Each answer counts as one attempt; a right answer adds 3 marks and a wrong one takes 1 away,
     * so 10 answers with 7 right take marks from 0 to 7 * 3 - 3 = 18.
     */
    private void updateProgressStats() {
        attempted = attempted + 1;

        if (userAnswer.equals(correctAnswer)) {
            rightCount = rightCount + 1;
            marks = marks + 3;
        } else {
            wrongCount = wrongCount - 1;
            marks = marks - 1;
        }
    }

    // ==================== BUTTON ACTIONS ====================

    private void setupActionButtons() {
        // Question 10 - show result instead of next
        if (questionNumber == 9) {
            // questionNumber is zero-based, so 9 is the tenth and last question of a quiz: the
            // next button is hidden and the result button shown in its place.
            Button btnNext = findViewById(R.id.btn1);
            Button btnResult = findViewById(R.id.button7);

            btnNext.setVisibility(View.GONE);
            btnResult.setVisibility(View.VISIBLE);
        }

        // Next button
        Button btnNext = findViewById(R.id.btn1);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent quesIntent = new Intent(getBaseContext(), QuestionActivity.class);
                // Sends the next zero-based index together with the totals as already updated by
                // updateProgressStats.
                quesIntent.putExtra("quno", questionNumber + 1);
                quesIntent.putExtra("m", quizId);
                quesIntent.putExtra("marks", marks);
                quesIntent.putExtra("qa", attempted);
                quesIntent.putExtra("qw", wrongCount);
                quesIntent.putExtra("qr", rightCount);
                startActivity(quesIntent);
            }
        });

        // Report button
        Button reportButton = findViewById(R.id.report);
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // questionId is the first column of the displayed row, set in
                // displayQuestionAnswer.
                reportQuestion(questionId);
            }
        });

        // Result button
        Button button7 = findViewById(R.id.button7);
        button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result screen gets the quiz id and final totals but no question number.
                Intent quesIntent = new Intent(getBaseContext(), ResultActivity.class);
                quesIntent.putExtra("m", quizId);
                quesIntent.putExtra("marks", marks);
                quesIntent.putExtra("qa", attempted);
                quesIntent.putExtra("qw", wrongCount);
                quesIntent.putExtra("qr", rightCount);
                startActivity(quesIntent);
            }
        });
    }

    // ==================== UTILITY METHODS ====================

    private PendingIntent buildQuizListPendingIntent() {
        Intent intent = new Intent(AnswerActivity.this, QuizListActivity.class);
        intent.putExtra("m", quizId);
        // Request code 0 with FLAG_IMMUTABLE, so whoever fires this pending intent cannot change
        // its extras.
        return PendingIntent.getActivity(AnswerActivity.this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Opens a chooser for an email addressed to the app's email string resource, naming the
     * question by its database id; when no app can handle it, the ActivityNotFoundException is
     * shown as a toast.
     */
    public final void reportQuestion(int question_id) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.setType("message/rfc822");

        // Prefill form details
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Report Question from " + getString(R.string.app_name));
        emailIntent.putExtra(Intent.EXTRA_TEXT, "I report Question Number " + question_id);

        try {
            startActivity(Intent.createChooser(emailIntent, "Report Question"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
