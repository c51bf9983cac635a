/*
 * Fills each review-list row from a question cursor: the question, the text of the right option
 * and the text of the chosen option. The question and opt columns hold Base64 of UTF-8 text, which
 * decode turns back into text. The answer and yourans columns hold a letter, and option maps that
 * letter to the opt column of the same row.
 */
package adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.zaltedex.history_gk_in_hindi.R;

import java.nio.charset.StandardCharsets;

public class QuestionListAdapter extends ResourceCursorAdapter {

    public QuestionListAdapter(Context context, int layout, Cursor cursor, int flags) {
        super(context, layout, cursor, flags);
    }

    // One row a question: the question, its right answer and the answer that was chosen.
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView question = view.findViewById(R.id.question);
        TextView answer = view.findViewById(R.id.answer);
        TextView yourAnswer = view.findViewById(R.id.yourans);
        int number = cursor.getPosition() + 1;
        // Concatenating the Spanned from Html.fromHtml calls its toString, so tags and entities
        // are resolved but any styling is lost; trim acts on the stored Base64, not on the decoded
        // text.
        question.setText(number + ". " + Html.fromHtml(decode(cursor.getString(cursor.getColumnIndexOrThrow("question")).trim())));
        answer.setText("Ans. " + option(cursor, cursor.getString(cursor.getColumnIndexOrThrow("answer"))));
        yourAnswer.setText("Your Ans. " + option(cursor, cursor.getString(cursor.getColumnIndexOrThrow("yourans"))));
    }

    // The text of option a to d; "-" where none was chosen (yourans "0").
    private static String option(Cursor cursor, String letter) {
        int column = cursor.getColumnIndex("opt" + letter);
        return column < 0 ? "-" : decode(cursor.getString(column));
    }

    private static String decode(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
