/*
 * Opens the SQLite database and answers queries for books, chapters, verses, and the favorites,
 * notes and highlights tables, each joined to its verse text. open must run before any query,
 * because every query uses the database it stores. Each query returns an open Cursor that the
 * caller owns and must close.
 */
package biblia.de.estudios.dios.habla.hoy.gratis;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

// The Bible's database, made on first use from the statements in assets/bible.sql
public class DatabaseHelper
        extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "bible.db";
    private static final String SCHEMA_FILE = "bible.sql";
    private final Context context;
    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        // Passing null uses the default cursor factory. SQLiteOpenHelper compares version 1 with
        // the stored version to decide whether onCreate runs.
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (Scanner scanner = new Scanner(this.context.getAssets().open(SCHEMA_FILE), "UTF-8")) {
            // Statements split at a semicolon followed by optional spaces and a newline, so a
            // semicolon in the middle of a line does not end a statement.
            scanner.useDelimiter(";\\s*\\n");
            while (scanner.hasNext()) {
                // SQLiteOpenHelper runs onCreate inside a transaction, so a failing statement
                // throws and leaves no partial schema behind.
                db.execSQL(scanner.next());
            }
        }
        catch (IOException exception) {
            // A missing or unreadable script becomes an unchecked exception, since onCreate cannot
            // declare IOException.
            throw new IllegalStateException(exception);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        // The first call creates bible.db and runs onCreate; later calls reuse the existing file.
        this.database = this.getWritableDatabase();
    }

    // Books numbered from..to, both ends included
    public Cursor getBooksInRange(int from, int to) {
        // BETWEEN includes both ends, so getBooksInRange(1, 39) gives ids 1 to 39 in order.
        return this.database.rawQuery("SELECT _id, name FROM books WHERE _id BETWEEN ? AND ? ORDER BY _id", new String[]{String.valueOf(from), String.valueOf(to)});
    }

    public Cursor getChapters(int book) {
        // DISTINCT gives each chapter once even though many verse rows share it. The _id alias
        // lets cursor-backed list adapters use the result, since they need an _id column.
        return this.database.rawQuery("SELECT DISTINCT chapter AS _id FROM verses WHERE book = ? ORDER BY chapter", new String[]{String.valueOf(book)});
    }

    public Cursor getVerses(int book, int chapter) {
        return this.database.rawQuery("SELECT verse AS _id, text FROM verses WHERE book = ? AND chapter = ? ORDER BY verse", new String[]{String.valueOf(book), String.valueOf(chapter)});
    }

    public Cursor getFavorites() {
        return this.getMarkedVerses("favorites", "");
    }

    public Cursor getNotes() {
        return this.getMarkedVerses("notes", ", m.note");
    }

    public Cursor getHighlights() {
        return this.getMarkedVerses("highlights", ", m.color");
    }

    // The rows of a table that marks verses, each with its verse's text
    private Cursor getMarkedVerses(String table, String columns) {
        // Only the three methods above supply table and columns, and columns must begin with a
        // comma to follow v.text. The inner join drops any marked row whose book, chapter and
        // verse have no matching verse.
        return this.database.rawQuery("SELECT m._id, m.book, m.chapter, m.verse, v.text" + columns + " FROM " + table + " m JOIN verses v ON v.book = m.book AND v.chapter = m.chapter AND v.verse = m.verse ORDER BY m._id", null);
    }
}
