/*
 * A read-only content provider that maps eight URI paths to queries on a DatabaseHelper. Callers
 * use the static URIs to name a path. query matches the path to a code, opens the helper and
 * returns the matching cursor, while insert, update and delete change nothing and return 0 or
 * null. Book lists are split at a boundary that is read from a string resource on every query and
 * kept in the static lastNtBook.
 */
package biblia.de.estudios.dios.habla.hoy.gratis;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

public class BestiaCamino
        extends ContentProvider {
    public static final Uri booksNewUri = Uri.parse("content://biblia.de.estudios.dios.habla.hoy.gratis/books_new");
    public static final Uri booksOldUri = Uri.parse("content://biblia.de.estudios.dios.habla.hoy.gratis/books_old");
    public static final Uri booksUri = Uri.parse("content://biblia.de.estudios.dios.habla.hoy.gratis/books");
    public static final Uri chapsUri = Uri.parse("content://biblia.de.estudios.dios.habla.hoy.gratis/chaps");
    public static final Uri favsUri = Uri.parse("content://biblia.de.estudios.dios.habla.hoy.gratis/favs");
    public static final Uri highUri = Uri.parse("content://biblia.de.estudios.dios.habla.hoy.gratis/high");
    /**
     * This is reassigned from a resource on each query, so it stays 0 until the first query runs.
     */
    public static int lastNtBook = 0;
    public static final Uri notsUri = Uri.parse("content://biblia.de.estudios.dios.habla.hoy.gratis/nots");
    private static final UriMatcher uriMatcher;
    public static final Uri versUri;
    DatabaseHelper dbHelper;

    static {
        versUri = Uri.parse("content://biblia.de.estudios.dios.habla.hoy.gratis/vers");
        // Paths not registered here give NO_MATCH, which makes query return null. The codes do not
        // follow path order: high is mapped to 8, after the two book-range paths.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("biblia.de.estudios.dios.habla.hoy.gratis", "books", 1);
        uriMatcher.addURI("biblia.de.estudios.dios.habla.hoy.gratis", "chaps", 2);
        uriMatcher.addURI("biblia.de.estudios.dios.habla.hoy.gratis", "vers", 3);
        uriMatcher.addURI("biblia.de.estudios.dios.habla.hoy.gratis", "favs", 4);
        uriMatcher.addURI("biblia.de.estudios.dios.habla.hoy.gratis", "nots", 5);
        uriMatcher.addURI("biblia.de.estudios.dios.habla.hoy.gratis", "high", 8);
        uriMatcher.addURI("biblia.de.estudios.dios.habla.hoy.gratis", "books_old", 6);
        uriMatcher.addURI("biblia.de.estudios.dios.habla.hoy.gratis", "books_new", 7);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // The helper is only built here; query opens it again on every call before dispatching.
        this.dbHelper = new DatabaseHelper(this.getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = uriMatcher.match(uri);
        // This needs the application context that CamellosDerredor.onCreate stores. The resource
        // must hold a plain integer, or parseInt throws NumberFormatException.
        lastNtBook = Integer.parseInt(CamellosDerredor.getAppContext().getString(R.string.last_nt_book));
        this.dbHelper.open();
        if (match != 1) {
            if (match != 2) {
                if (match != 3) {
                    if (match != 4) {
                        if (match != 5) {
                            if (match != 6) {
                                if (match != 7) {
                                    if (match != 8) {
                                        return null;
                                    }
                                    return this.dbHelper.getHighlights();
                                }
                                // The two halves take different bounds. With a boundary of 39, one
                                // query is passed 0 to 39 and the other 40 to 100, so the two
                                // calls share no bound value.
                                return this.dbHelper.getBooksInRange(lastNtBook + 1, 100);
                            }
                            return this.dbHelper.getBooksInRange(0, lastNtBook);
                        }
                        return this.dbHelper.getNotes();
                    }
                    return this.dbHelper.getFavorites();
                }
                // Callers pass numbers as text in sortOrder and selection, not SQL clauses. A null
                // or non-numeric value makes parseInt throw NumberFormatException before the
                // helper is called.
                return this.dbHelper.getVerses(Integer.parseInt(sortOrder), Integer.parseInt(selection));
            }
            // Only sortOrder is read here, as the single number the chapter query takes.
            return this.dbHelper.getChapters(Integer.parseInt(sortOrder));
        }
        // The plain books path asks for the full 0 to 100 range, spanning both halves.
        return this.dbHelper.getBooksInRange(0, 100);
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }
}
