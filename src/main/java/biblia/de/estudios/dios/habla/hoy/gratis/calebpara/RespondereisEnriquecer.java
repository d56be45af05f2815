/*
 * Holds one shared instance. Its handlePurchase sets the static CamellosDerredor.isPremium flag
 * and ignores the Activity it is given.
 */
package biblia.de.estudios.dios.habla.hoy.gratis.calebpara;

import android.app.Activity;

import biblia.de.estudios.dios.habla.hoy.gratis.CamellosDerredor;

public class RespondereisEnriquecer {
    /**
     * Created when the class loads, so getInstance always returns this same object.
     */
    private static final RespondereisEnriquecer instance = new RespondereisEnriquecer();

    public static RespondereisEnriquecer getInstance() {
        return instance;
    }

    // Grants premium once a subscription is bought
    public void handlePurchase(Activity activity) {
        CamellosDerredor.isPremium = true;
    }
}
