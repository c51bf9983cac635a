/*
 * Fills each quiz-list row from a cursor with int columns qz and qsc, so qz 2 and qsc 40 show as
 * "Quiz 2" and "40%"; getColumnIndexOrThrow throws IllegalArgumentException when either column is
 * missing.
 */
package adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.zaltedex.history_gk_in_hindi.R;

public class QuizListAdapter extends ResourceCursorAdapter {

    public QuizListAdapter(Context context, int layout, Cursor cursor, int flags) {
        super(context, layout, cursor, flags);
    }

    // One row a quiz: its number and its saved score.
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView quiz = view.findViewById(R.id.qz);
        TextView score = view.findViewById(R.id.qsc);
        quiz.setText("Quiz " + cursor.getInt(cursor.getColumnIndexOrThrow("qz")));
        score.setText(cursor.getInt(cursor.getColumnIndexOrThrow("qsc")) + "%");
    }
}
