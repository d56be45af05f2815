/*
 * Queries BestiaCamino under Robolectric and checks the full list of 66 books, its split into two
 * parts, the order of chapters and verses, and the three marked-verse tables joined to verse text.
 * The third test inserts rows through DatabaseHelper and reads them back through the provider, so
 * both must use the same bible.db. The query helper collects one column from every row into a
 * list.
 */
package biblia.de.estudios.dios.habla.hoy.gratis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The provider as the program queries it, through the ContentResolver
@RunWith(RobolectricTestRunner.class)
public class BestiaCaminoTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * selection and sortOrder are passed through unchanged. The tests below show BestiaCamino
     * reading them as the chapter and book numbers, not as SQL.
     */
    private List<String> query(Uri uri, String selection, String sortOrder, String column) {
        List<String> values = new ArrayList<>();
        // try-with-resources closes the Cursor. A null Cursor would throw at moveToNext, so only
        // Uris that match go through this helper.
        try (Cursor cursor = this.resolver.query(uri, null, selection, null, sortOrder)) {
            while (cursor.moveToNext()) {
                // getString on an integer column gives its decimal text, so ids compare as "1" and
                // "3".
                values.add(cursor.getString(cursor.getColumnIndexOrThrow(column)));
            }
        }
        return values;
    }

    @Test
    public void booksAreSplitAfterTheLastBookOfTheFirstPart() {
        List<String> books = this.query(BestiaCamino.booksUri, null, null, "name");
        // Indexes 0 to 38 are the first 39 books, which booksOldUri must match. Indexes 39 to 65
        // are the other 27, which booksNewUri must match.
        assertEquals(66, books.size());
        assertEquals("Apocalipsis", books.get(65));
        List<String> oldBooks = this.query(BestiaCamino.booksOldUri, null, null, "name");
        assertEquals(books.subList(0, 39), oldBooks);
        assertEquals("Malaquías", oldBooks.get(38));
        assertEquals(books.subList(39, 66), this.query(BestiaCamino.booksNewUri, null, null, "name"));
    }

    @Test
    public void givesABooksChaptersAndAChaptersVersesInOrder() {
        // Here sortOrder carries the book: book 43 has chapters 1 and 3 in this data, each listed
        // once.
        assertEquals(Arrays.asList("1", "3"), this.query(BestiaCamino.chapsUri, null, "43", "_id"));
        // For versUri, selection is the chapter and sortOrder is the book, so chapter 1 of book 1
        // gives verses 1, 2 and 3.
        assertEquals(Arrays.asList("1", "2", "3"), this.query(BestiaCamino.versUri, "1", "1", "_id"));
        // Index 1 is the second verse of chapter 1 of book 43.
        assertEquals("Este era en el principio con Dios.", this.query(BestiaCamino.versUri, "1", "43", "text").get(1));
    }

    @Test
    public void givesStoredFavouritesNotesAndHighlightsWithTheirVerseAndNullForAnUnknownUri() {
        // Opening DatabaseHelper here builds or reuses the same database the provider reads, so
        // these inserts are visible to its queries.
        SQLiteDatabase database = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        database.execSQL("INSERT INTO favorites (book, chapter, verse) VALUES (?, ?, ?)", new Object[]{43, 3, 16});
        database.execSQL("INSERT INTO notes (book, chapter, verse, note) VALUES (?, ?, ?, ?)", new Object[]{1, 1, 3, "luz"});
        // The colour is stored as the number 5 and read back as the text "5".
        database.execSQL("INSERT INTO highlights (book, chapter, verse, color) VALUES (?, ?, ?, ?)", new Object[]{1, 2, 1, 5});
        assertEquals("16", this.query(BestiaCamino.favsUri, null, null, "verse").get(0));
        assertEquals(Arrays.asList("luz"), this.query(BestiaCamino.notsUri, null, null, "note"));
        // The join brings in the text of book 1, chapter 1, verse 3 for the note's row.
        assertEquals("Y dijo Dios: Sea la luz: y fué la luz.", this.query(BestiaCamino.notsUri, null, null, "text").get(0));
        assertEquals(Arrays.asList("5"), this.query(BestiaCamino.highUri, null, null, "color"));
        // A Uri on the provider's authority with a path it does not match gives null instead of a
        // Cursor.
        assertNull(this.resolver.query(Uri.parse("content://biblia.de.estudios.dios.habla.hoy.gratis/other"), null, null, null, null));
    }
}
