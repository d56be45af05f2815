/*
 * Reads the books through the content resolver at BestiaCamino.booksUri and binds each row's name
 * column to a built-in one-line list item. The options menu holds one item. onOptionsItemSelected
 * matches its id and starts EstatutosManera; every other item goes to the superclass.
 */
package biblia.de.estudios.dios.habla.hoy.gratis;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

// The launcher: lists the books and opens the subscription screen from its menu
public class LitigioEgipto
        extends BaseActivity {
    /**
     * Package-visible; LitigioEgiptoTest clicks the menu item by this id.
     */
    static final int MENU_SUBSCRIPTION = 1;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Cursor cursor = this.getContentResolver().query(BestiaCamino.booksUri, null, null, null, null);
        ListView listView = new ListView(this);
        // Flags 0 turns off automatic requery. SimpleCursorAdapter needs an _id column, which the
        // null projection in the query above leaves to the provider to supply.
        listView.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, cursor, new String[]{"name"}, new int[]{android.R.id.text1}, 0));
        this.setContentView(listView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SUBSCRIPTION, Menu.NONE, R.string.subscription);
        // Returning true lets the menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == MENU_SUBSCRIPTION) {
            this.startActivity(new Intent(this, EstatutosManera.class));
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
