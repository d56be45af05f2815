/*
 * A subscription screen that drives a Google Play purchase through BillingProcessor and records
 * the result in shared preferences. onCreate reads the ids from resources, builds the processor
 * with this activity as its handler, and wires the buy and manage-subscription buttons. The buy
 * button acts only after onBillingInitialized sets billingReady. Activity results go to the
 * processor first. A completed purchase is written to preferences, reported to analytics and
 * RespondereisEnriquecer, and ends in a dialog that restarts the app.
 */
package biblia.de.estudios.dios.habla.hoy.gratis;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import biblia.de.estudios.dios.habla.hoy.gratis.calebpara.RespondereisEnriquecer;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class EstatutosManera
        extends BaseActivity
        implements BillingProcessor.IBillingHandler {
    /**
     * This is set in onCreate and read by both click listeners.
     */
    private static String productId;
    private BillingProcessor billingProcessor;
    /**
     * This stays false until onBillingInitialized runs, and the buy button ignores clicks while it
     * is false.
     */
    private boolean billingReady;
    private Context context;
    private androidx.appcompat.app.AppCompatActivity hostActivity;
    private String userId;
    /**
     * This comes from a shared instance, and every use checks it for null first.
     */
    private final AnalyticsTracker analytics = AnalyticsTracker.instance;
    private final BillingHelper billingHelper = BillingHelper.instance;
    private SharedPreferences prefs;

    private void showThankYouDialog() {
        // The dialog is made non-cancelable below, so the user can only leave through the reload
        // button.
        final Dialog dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout relativeLayout = (RelativeLayout)LayoutInflater.from(this.context).inflate(R.layout.hicieron_gracias, null);
        ((Button)relativeLayout.findViewById(R.id.subscription_reload_button)).setOnClickListener(new View.OnClickListener(){

            // Schedules a restart of the app and ends the current process
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(EstatutosManera.this, LitigioEgipto.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(EstatutosManera.this, 3432456, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                AlarmManager alarmManager = (AlarmManager)EstatutosManera.this.getSystemService(Context.ALARM_SERVICE);
                if (alarmManager != null) {
                    // The restart is scheduled 100 ms ahead and the process then exits, so the
                    // relaunched process starts from the preferences that were just saved. If
                    // there is no AlarmManager, the app only exits.
                    alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 100L, pendingIntent);
                }
                System.exit(0);
            }
        });
        dialog.setContentView(relativeLayout);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable throwable) {
        // The throwable is concatenated as text, so a null one is sent as Error: null.
        if (this.analytics != null) {
            this.analytics.sendEvent(this.context, "Subscription", "Result", "Error: " + throwable);
        }
        Toast.makeText(this.getApplicationContext(), this.getResources().getString(R.string.subscribe_error), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int n, int n2, Intent intent) {
        // The processor sees the result first, and only results it does not claim reach the
        // default handling.
        if (!this.billingProcessor.handleActivityResult(n, n2, intent)) {
            super.onActivityResult(n, n2, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // This swaps the default closing animation for a slide out to the right.
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        boolean isPurchased = false;
        super.onCreate(bundle);
        this.setContentView(R.layout.contigo_naciesen);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.context = this;
        this.hostActivity = this;
        this.billingHelper.setupWindow(this, this.getWindow());
        if (this.analytics != null) {
            this.analytics.sendScreenView(this, "Subscription");
        }
        productId = this.getResources().getString(R.string.product_id);
        String merchantId = this.getResources().getString(R.string.merchant_id);
        this.prefs = this.billingHelper.getPreferences(this.context);
        // A purchase stored on an earlier visit disables the buy button below.
        if (this.prefs.getBoolean("isPurchased", false)) {
            isPurchased = true;
        }
        this.userId = this.billingHelper.getUserId(this.context);
        // This writes removeAds as 1 every time the screen opens, whatever the purchase state.
        this.prefs.edit().putInt("removeAds", 1).apply();
        this.billingProcessor = new BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", merchantId, this);
        this.billingProcessor.u();
        Button buyButton = (Button)this.findViewById(R.id.buy);
        if (isPurchased) {
            buyButton.setEnabled(false);
        }
        buyButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // All four checks must pass: network, billingReady, service availability and the
                // processor's own check. Otherwise the click does nothing and shows no message.
                if (EstatutosManera.this.billingHelper.isNetworkAvailable(EstatutosManera.this.context) && EstatutosManera.this.billingReady && BillingProcessor.isIabServiceAvailable(EstatutosManera.this.context) && EstatutosManera.this.billingProcessor.A()) {
                    EstatutosManera.this.billingProcessor.J(EstatutosManera.this.hostActivity, productId);
                }
            }
        });
        ((TextView)this.findViewById(R.id.gplay)).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Without a network the click is ignored. Otherwise it opens the store's
                // subscription page for this product and this package.
                if (EstatutosManera.this.billingHelper.isNetworkAvailable(EstatutosManera.this.context)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + productId + "&package=" + EstatutosManera.this.context.getPackageName()));
                    EstatutosManera.this.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.billingProcessor != null) {
            this.billingProcessor.F();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This clears ExtraData on every return to the screen. prefs is always set here because
        // onCreate runs before onResume.
        this.prefs.edit().putString("ExtraData", "").apply();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBillingInitialized() {
        this.billingReady = true;
    }

    @Override
    public void onProductPurchased(String sku, TransactionDetails transactionDetails) {
        // A null transaction is ignored, and the stored purchase state stays unchanged.
        if (transactionDetails != null) {
            long time = transactionDetails.f.d.e.getTime();
            String string = transactionDetails.f.d.h;
            String string2 = String.valueOf(transactionDetails.f.d.e);
            String string3 = transactionDetails.f.c;
            // The fields are joined with | in a fixed order, starting with the user id and sku.
            // The same date object appears twice, as text in the fourth field and as milliseconds
            // in the fifth. billingHelper encodes the whole record before it is stored.
            String purchaseInfo = this.userId + "|" + sku + "|" + string + "|" + string2 + "|" + String.valueOf(time) + "|" + string3;
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putString("purchaseInfo", this.billingHelper.encode(purchaseInfo));
            // This is the flag onCreate reads to disable the buy button on later visits.
            editor.putBoolean("isPurchased", true);
            editor.apply();
            RespondereisEnriquecer.getInstance().handlePurchase(this);
            if (this.analytics != null) {
                this.analytics.sendEvent(this.context, "Subscription", "Result", "Success");
            }
            // The dialog is shown last, after preferences are saved, because its button ends the
            // process.
            this.showThankYouDialog();
        }
    }

}
