/*
 * Builds EstatutosManera through its whole start-up under Robolectric and checks it through shared
 * preferences, views, toasts, dialogs and started intents. The buy button's state follows the
 * stored isPurchased flag. Buying through the BillingProcessor here always ends in a billing
 * error, so a completed purchase is driven by calling onProductPurchased directly with a
 * hand-built TransactionDetails. Robolectric gives each test fresh default preferences, so every
 * test starts with nothing stored.
 */
package biblia.de.estudios.dios.habla.hoy.gratis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.anjlab.android.iab.v3.TransactionDetails;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EstatutosManeraTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private EstatutosManera open() {
        // setup runs create, start, postCreate, resume and visible, so the views and the options
        // menu exist before the checks.
        return Robolectric.buildActivity(EstatutosManera.class).setup().get();
    }

    @Test
    public void opensWithBuyEnabledAndUpGoesBackWithTheSlides() {
        EstatutosManera activity = this.open();
        assertTrue(activity.findViewById(R.id.buy).isEnabled());
        // The default read here is 0, so the value 1 shows that opening the screen stored
        // removeAds.
        assertEquals(1, this.prefs.getInt("removeAds", 0));
        // android.R.id.home is the Up item. It must finish the activity and set the
        // slide-in-from-left enter animation.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.slide_in_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void buyIsDisabledOnceThePurchaseIsStored() {
        // Stored before open, so the activity already sees it while it sets itself up.
        this.prefs.edit().putBoolean("isPurchased", true).apply();
        assertFalse(this.open().findViewById(R.id.buy).isEnabled());
    }

    @Test
    public void buyingFromTheUnpaidStoreReportsTheError() {
        EstatutosManera activity = this.open();
        activity.findViewById(R.id.buy).performClick();
        // The error reaches the user as a toast, and isPurchased stays unset.
        assertEquals(activity.getString(R.string.subscribe_error), ShadowToast.getTextOfLatestToast());
        assertFalse(this.prefs.getBoolean("isPurchased", false));
    }

    @Test
    public void aCompletedPurchaseIsStoredGrantsPremiumAndThanks() {
        EstatutosManera activity = this.open();
        TransactionDetails details = new TransactionDetails();
        details.f = new TransactionDetails.PurchaseInfo();
        details.f.c = "signature";
        details.f.d = new TransactionDetails.PurchaseData();
        details.f.d.e = new Date(1000L);
        details.f.d.h = "token";
        activity.onProductPurchased("premium", details);
        // The stored value is Base64 of userId|productId|token|date|millis|signature. With
        // Date(1000L), the date part is that Date's toString and the millis part is 1000.
        String line = BillingHelper.instance.getUserId(activity) + "|premium|token|" + new Date(1000L) + "|1000|signature";
        assertEquals(BillingHelper.instance.encode(line), this.prefs.getString("purchaseInfo", null));
        assertTrue(this.prefs.getBoolean("isPurchased", false));
        assertTrue(CamellosDerredor.isPremium);
        // The latest dialog must hold subscription_reload_button, which shows the thank-you dialog
        // appeared.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.subscription_reload_button));
    }

    @Test
    public void manageOpensTheSubscriptionsPageOnlyWithANetwork() {
        EstatutosManera activity = this.open();
        activity.findViewById(R.id.gplay).performClick();
        // getNextStartedActivity removes the intent it returns, so the later null shows that no
        // new activity was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The address must carry the sku premium_subscription and this app's package name.
        assertEquals("https://play.google.com/store/account/subscriptions?sku=premium_subscription&package=" + activity.getPackageName(), intent.getDataString());
        // With no active network, the second click must start nothing.
        shadowOf((ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.gplay).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
