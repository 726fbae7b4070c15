package org.welnetro.chitrabodh;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The chapters and their words. The database is made on first use from the script words.sql in
 * assets, whose statements each end with ";" at the end of a line.
 */
public class DBHelper extends SQLiteOpenHelper {

    private final Context context;

    public DBHelper(Context context) {
        super(context, "chitrabodh.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open("words.sql")) {
            String script = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (String statement : script.split(";\\s*\n")) {
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The chapter names in chapter order, on the first row. */
    public Cursor getChapterNames() {
        Cursor cur = getReadableDatabase().rawQuery("SELECT name FROM chapters ORDER BY id", null);
        cur.moveToFirst();
        return cur;
    }

    /** The ids of one chapter's words, in order. */
    public ArrayList<Integer> getWordIds(int chapter) {
        ArrayList<Integer> ids = new ArrayList<>();
        try (Cursor cur = getReadableDatabase().rawQuery("SELECT id FROM words WHERE chapter=? ORDER BY id",
                new String[]{String.valueOf(chapter)})) {
            while (cur.moveToNext()) {
                ids.add(cur.getInt(0));
            }
        }
        return ids;
    }

    /** A word's meaning (element 0) and the word itself (element 1). */
    public String[] getQuestion(int id) {
        try (Cursor cur = getReadableDatabase().rawQuery("SELECT meaning, word FROM words WHERE id=?",
                new String[]{String.valueOf(id)})) {
            cur.moveToFirst();
            return new String[]{cur.getString(0), cur.getString(1)};
        }
    }
}
