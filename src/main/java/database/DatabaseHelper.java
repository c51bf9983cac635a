/*
 * Opens a writable SQLite database at the app's database path. If no file exists there yet, it
 * first copies the asset of the same name into place in 8 KB chunks, and later calls open that
 * copy.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper {

    public Context context;
    public String name;

    public DatabaseHelper(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    // Copies the question bank from assets the first time, so saved answers and scores stay.
    public SQLiteDatabase openDatabase() {
        File file = context.getDatabasePath(name);
        if (!file.exists()) {
            // On first run the databases directory may not exist, and FileOutputStream cannot
            // create the file without it.
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(name);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            } catch (IOException e) {
                // Deletes the partly written file so the next call copies again instead of opening
                // a truncated database.
                file.delete();
                throw new SQLiteException("Cannot copy " + name + " from assets", e);
            }
        }
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }
}
