/*
 * Opens a version 1 SQLite database and leaves onCreate and onUpgrade empty, so its tables exist
 * only after updateDatabase has run the asset script into it one statement at a time. The query
 * methods return open cursors over the settings and recipes tables, and the caller must close
 * them.
 */
package recipe.data.local.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/** The app's recipe database, filled from the SQL script shipped in the assets. */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "recettes.db";
    private static final String DB_SCRIPT = "recettes.sql";

    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Runs the shipped script (schema and data) into the app's own database. */
    public void updateDatabase() throws IOException {
        String script;
        try (InputStream in = context.getAssets().open(DB_SCRIPT)) {
            // With the \A delimiter, next() returns the whole stream as one token; an empty script
            // makes it throw instead.
            script = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        SQLiteDatabase db = getWritableDatabase();
        // A statement ends at a ';' outside quotes: the HTML in the data holds entities such as &lt;
        boolean quoted = false;
        int start = 0;
        // Each quote flips quoted, so in VALUES ('a;b'); only the last ';' ends the statement, and
        // a doubled quote flips twice and changes nothing. Text after the final ';' is never run.
        for (int i = 0; i < script.length(); i++) {
            char c = script.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            } else if (c == ';' && !quoted) {
                db.execSQL(script.substring(start, i));
                start = i + 1;
            }
        }
    }

    /** Column 1 the banner's ad unit id, columns 2 and 3 the other ad settings. */
    public Cursor getSettings() {
        return getReadableDatabase().rawQuery("SELECT * FROM settings", null);
    }

    /** Columns: 0 id, 1 category, 2 title, 3 image name, 4 preparation, 5 ingredients, 6 prep time,
     * 7 cook time, 8 difficulty, 9 extra line. */
    public Cursor getRecipe(int id) {
        return getReadableDatabase().rawQuery("SELECT * FROM recipes WHERE _id = ?",
                new String[]{String.valueOf(id)});
    }
}
