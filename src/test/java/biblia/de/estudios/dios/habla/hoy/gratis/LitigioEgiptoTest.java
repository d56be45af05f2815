/*
 * Starts the launcher through Robolectric, which also creates the application. Checks that
 * CamellosDerredor's app context is that application and that AppCompat has vector drawables from
 * resources turned on. Also checks that the list shows all 66 books starting with Génesis, and
 * that the subscription menu item starts EstatutosManera.
 */
package biblia.de.estudios.dios.habla.hoy.gratis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The program's start: the application, then the launcher screen
@RunWith(RobolectricTestRunner.class)
public class LitigioEgiptoTest {
    @Test
    public void listsTheBooksAndOpensTheSubscriptionScreen() {
        LitigioEgipto activity = Robolectric.buildActivity(LitigioEgipto.class).setup().get();
        assertSame(RuntimeEnvironment.getApplication(), CamellosDerredor.getAppContext());
        assertTrue(AppCompatDelegate.isCompatVectorFromResourcesEnabled());
        // setContentView puts the ListView as the only child of android.R.id.content.
        ListView listView = (ListView)((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(66, listView.getAdapter().getCount());
        // getItem gives the Cursor moved to row 0, whose column 1 must hold the first book's name.
        assertEquals("Génesis", ((Cursor)listView.getAdapter().getItem(0)).getString(1));
        shadowOf(activity).clickMenuItem(LitigioEgipto.MENU_SUBSCRIPTION);
        // The started intent must name EstatutosManera's class explicitly.
        assertEquals(EstatutosManera.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
