/*
 * Robolectric tests that walk the quiz screens. Each screen is opened with the extras the previous
 * screen would send, and the test checks the extras it forwards. The extras travel together: m
 * picks the quiz and quno the question within it. Marks, qa, qw and qr carry the running counts,
 * and yourans carries the chosen letter. Stored choices and scores are checked in the database
 * through DatabaseHelper, and the list screens through their rows.
 */
package com.zaltedex.history_gk_in_hindi;

import static com.zaltedex.history_gk_in_hindi.MainActivityTest.chosen;
import static com.zaltedex.history_gk_in_hindi.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import database.DatabaseHelper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import utils.AppUtils;

// Quiz 1 (m = 0) holds the bank's last ten questions, _id 21 to 30.
@RunWith(RobolectricTestRunner.class)
public class QuizFlowTest {

    /**
     * Text of _id 21, the first question of quiz 1; its options read 1893, 1915, 1910 and 1920,
     * and b is right.
     */
    static final String Q21 = "गांधीजी दक्षिण अफ्रीका से भारत किस वर्ष लौटे थे?";

    /**
     * Extras come as key and value pairs. A non-String value is cast to Integer, so other types
     * throw ClassCastException, and an odd count throws ArrayIndexOutOfBoundsException.
     */
    static <T extends Activity> T open(Class<T> screen, int m, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("m", m);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof String) {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            }
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Throws NullPointerException if nothing was started.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    // Checks the extras m, marks, qa, qw and qr, in that order.
    static void assertTallies(Intent intent, int... tallies) {
        String[] keys = {"m", "marks", "qa", "qw", "qr"};
        for (int i = 0; i < tallies.length; i++) {
            // A missing extra reads -99 and fails. Fewer tallies than keys check only a prefix,
            // and more than five throw.
            assertEquals(keys[i], tallies[i], intent.getIntExtra(keys[i], -99));
        }
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String query(String sql) {
        // Opens the database by the app's name through DatabaseHelper and closes it after each
        // query, returning the first column of the first row; an empty result makes getString
        // throw.
        SQLiteDatabase database = new DatabaseHelper(RuntimeEnvironment.getApplication(), AppUtils.getDatabaseName()).openDatabase();
        try (Cursor cursor = database.rawQuery(sql, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        } finally {
            database.close();
        }
    }

    static ListView list(Activity activity) {
        ListView listView = activity.findViewById(R.id.listView1);
        // Lays out the rows so getChildAt returns them under Robolectric.
        shadowOf(listView).populateItems();
        return listView;
    }

    static int drawableOf(Activity activity, int id) {
        // Index 2 is the right-hand compound drawable; 0 stands for no mark.
        Drawable end = ((TextView) activity.findViewById(id)).getCompoundDrawables()[2];
        return end == null ? 0 : shadowOf(end).getCreatedFromResId();
    }

    @Test
    public void quizListShowsEachQuizWithItsScoreAndOpensIt() {
        QuizListActivity activity = open(QuizListActivity.class, 1);
        ListView listView = list(activity);
        // The database lists three quizzes, all at 0%, and opening with m 1 selects row 1.
        assertEquals(3, listView.getCount());
        for (int p = 0; p < 3; p++) {
            assertEquals("Quiz " + (p + 1), text(listView.getChildAt(p), R.id.qz));
            assertEquals("0%", text(listView.getChildAt(p), R.id.qsc));
        }
        assertEquals(1, listView.getSelectedItemPosition());

        shadowOf(listView).performItemClick(2);
        // Row position maps straight to m, so row 2 opens quiz m 2.
        assertTallies(next(activity, QuestionActivity.class), 2);
    }

    @Test
    public void upAndBackGoWhereEachScreenSays() {
        Class<?>[] screens = {QuestionActivity.class, AnswerActivity.class, ResultActivity.class, QuestionsActivity.class, QuizListActivity.class};
        for (Class<?> screen : screens) {
            Activity activity = open(screen.asSubclass(Activity.class), 1, "yourans", "a");
            Class<?> parent = screen == QuizListActivity.class ? MainActivity.class : QuizListActivity.class;
            // Drops the starts recorded during setup, so next sees only up and back.
            shadowOf(activity).clearNextStartedActivities();

            ArrayList<View> found = new ArrayList<>();
            // The toolbar's up button is found by its content description.
            activity.getWindow().getDecorView().findViewsWithText(found, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            found.get(0).performClick();
            Intent up = next(activity, parent);
            activity.onBackPressed();
            Intent back = next(activity, parent);
            // Only the quiz-list parent gets m back, so returning lands on the same quiz.
            if (parent == QuizListActivity.class) {
                assertEquals(screen.getName(), 1, up.getIntExtra("m", -1));
                assertEquals(screen.getName(), 1, back.getIntExtra("m", -1));
            }
        }
    }

    @Test
    public void questionShowsItsOptionsAndStoresTheChoice() {
        QuestionActivity activity = open(QuestionActivity.class, 0, "quno", 0, "marks", 3, "qa", 1, "qw", 0, "qr", 1);
        // quno 0 of m 0 is _id 21, shown as question 1.
        assertEquals("1. " + Q21, text(activity, R.id.newq));
        assertEquals("1893 1915 1910 1920", text(activity, R.id.opta) + " " + text(activity, R.id.optb) + " "
                + text(activity, R.id.optc) + " " + text(activity, R.id.optd));

        activity.findViewById(R.id.optc).performClick();
        // The choice is stored in row 21 and forwarded with the same quno. Marks, qa, qw and qr
        // pass through as 3, 1, 0 and 1, since they change only when the answer screen moves on.
        assertEquals("c", query("SELECT yourans FROM questions WHERE _id = 21"));
        Intent answer = next(activity, AnswerActivity.class);
        assertEquals("c", answer.getStringExtra("yourans"));
        assertEquals(0, answer.getIntExtra("quno", -1));
        assertTallies(answer, 0, 3, 1, 0, 1);

        tap(activity, "Next");
        // Next moves to quno 1 of the same quiz.
        assertEquals(1, next(activity, QuestionActivity.class).getIntExtra("quno", -1));
        tap(activity, "Share");
        assertTrue(chosen(shadowOf(activity).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT).startsWith(Q21 + "\nA. 1893\nB. 1915"));
        tap(activity, "Report");
        assertEquals("I report Question Number 21", chosen(shadowOf(activity).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT));
        // No activity now takes the mail intent, so Report falls back to the toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        tap(activity, "Report");
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());

        QuestionActivity tenth = open(QuestionActivity.class, 0, "quno", 9, "marks", 5);
        // On quno 9, the tenth and last question, the Next button is gone and Result takes its
        // place, carrying m and marks.
        assertEquals(View.GONE, tenth.findViewById(R.id.btn1).getVisibility());
        tap(tenth, "Result");
        assertTallies(next(tenth, ResultActivity.class), 0, 5);
    }

    @Test
    public void answerMarksARightChoice() {
        AnswerActivity activity = open(AnswerActivity.class, 0, "quno", 0, "yourans", "b", "marks", 3, "qa", 1, "qw", -1, "qr", 1);
        assertEquals("1. " + Q21, text(activity, R.id.newq));
        assertEquals(R.drawable.cuperfect, drawableOf(activity, R.id.optb));
        assertEquals(0, drawableOf(activity, R.id.opta));

        tap(activity, "Next");
        Intent question = next(activity, QuestionActivity.class);
        assertEquals(1, question.getIntExtra("quno", -1));
        // Right choice b: marks 3 + 3 = 6, qa and qr each rise by one to 2, and qw stays -1.
        assertTallies(question, 0, 6, 2, -1, 2);
    }

    @Test
    public void answerMarksAWrongChoiceAndTheRightOne() {
        AnswerActivity activity = open(AnswerActivity.class, 0, "quno", 9, "yourans", "a", "marks", 3, "qa", 1, "qw", -1, "qr", 1);
        // The wrong choice a on _id 30 is marked wrong, and the right option c is marked right.
        assertEquals(R.drawable.cultn, drawableOf(activity, R.id.opta));
        assertEquals(R.drawable.cuperfect, drawableOf(activity, R.id.optc));
        assertEquals(View.GONE, activity.findViewById(R.id.btn1).getVisibility());

        tap(activity, "Result");
        // Wrong choice: marks 3 - 1 = 2, qa rises to 2, qw falls to -2 and qr stays 1.
        assertTallies(next(activity, ResultActivity.class), 0, 2, 2, -2, 1);
        tap(activity, "Report");
        // Report names the database _id, 30 for quno 9 of m 0.
        assertEquals("I report Question Number 30", chosen(shadowOf(activity).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void resultSavesTheScoreAndOpensTheNextSteps() {
        ResultActivity activity = open(ResultActivity.class, 0, "marks", 27, "qa", 10, "qw", -1, "qr", 9);
        assertEquals("Result saved !", ShadowToast.getTextOfLatestToast());
        assertEquals("Result : Quiz -1", activity.getSupportActionBar().getTitle());
        // 27 of 30 marks shows as 90%.
        assertEquals("90%", text(activity, R.id.opta));
        assertEquals("Attempted  : 10", text(activity, R.id.optc));
        assertEquals("Correct Ans. : 9", text(activity, R.id.optd));
        assertEquals("Wrong Ans: 1", text(activity, R.id.button61));
        // The score is saved under _id m + 1, and the quiz list reads it back.
        assertEquals("90", query("SELECT score FROM quizscore WHERE _id = 1"));
        ListView quizzes = list(open(QuizListActivity.class, 0));
        assertEquals("90%", text(quizzes.getChildAt(0), R.id.qsc));

        tap(activity, "Next Quiz");
        assertTallies(next(activity, QuizListActivity.class), 1);
        tap(activity, "Play Again");
        assertTallies(next(activity, QuestionActivity.class), 0);
        tap(activity, "Quiz List");
        // Quiz List sends no m, unlike Next Quiz, which sends m + 1.
        assertFalse(next(activity, QuizListActivity.class).hasExtra("m"));
        tap(activity, "Review Answers");
        assertTallies(next(activity, QuestionsActivity.class), 0);
    }

    @Test
    public void resultGradesEachScoreBand() {
        // Marks 14 and 15 straddle the change from C to B; each mark is out of 30.
        int[] marks = {14, 15, 21, 27, 29, 30};
        String[] remarks = {"Need of improvement !", "Good effort !", "Very good effort !", "Best effort!", "Amazing..keep it up !", "Wow...Excellent!"};
        String[] grades = {"C", "B", "B+", "A", "A+", "A++"};
        for (int i = 0; i < marks.length; i++) {
            ResultActivity activity = open(ResultActivity.class, 2, "marks", marks[i]);
            assertEquals(remarks[i], text(activity, R.id.textView3));
            assertEquals("Score : " + marks[i] + " / 30 [" + grades[i] + "]", text(activity, R.id.button62));
        }
    }

    @Test
    public void reviewListsTheQuizWithTheRightAndChosenAnswers() {
        // Stores a for _id 21, so the review shows a chosen answer.
        open(QuestionActivity.class, 0, "quno", 0).findViewById(R.id.opta).performClick();
        QuestionsActivity activity = open(QuestionsActivity.class, 0);
        ListView listView = list(activity);
        // Ten rows for quiz m 0, numbered from 1.
        assertEquals(10, listView.getCount());
        View first = listView.getChildAt(0);
        assertEquals("1. " + Q21, text(first, R.id.question));
        assertEquals("Ans. 1915", text(first, R.id.answer));
        assertEquals("Your Ans. 1893", text(first, R.id.yourans));
        // Row 2 was never answered, so it shows -.
        assertEquals("Your Ans. -", text(listView.getChildAt(1), R.id.yourans));

        shadowOf(listView).performItemClick(3);
        // Tapping a row reopens the quiz at m 0.
        assertTallies(next(activity, QuestionActivity.class), 0);
    }
}
