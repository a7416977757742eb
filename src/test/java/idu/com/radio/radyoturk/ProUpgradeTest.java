/*
 * Runs the upgrade flow against a local station service. A start count above 20 makes the main
 * screen show the offer dialog, and its positive button opens BillingActivity. That screen lists
 * three subscription prices and, after upgrade is pressed, stays open with the app still not pro.
 * The second test opens the upgrade screen owning one purchase record and checks that neither the
 * app nor the stored flag reports pro.
 */
package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import idu.com.radio.radyoturk.AdHelper.BillingActivity;
import idu.com.radio.radyoturk.preferences.PreferencesManager;
import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;
import stationservice.StationService;

/** The main screen offers the upgrade; the store lists its offers and billing answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ProUpgradeTest {

    /**
     * A purchase record as JSON for the three-month product, passed on its own to
     * openUpgradeScreenOwning.
     */
    private static final String PRO_3_MONTHS = "{\"productId\":\"com.idu.radio.austria.osterreich.abo.3\",\"purchaseToken\":\"token-3\",\"purchaseState\":1,\"acknowledged\":true}";

    private static MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void upgradeOfferAnswersUnpaid() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            // After more than 20 starts the main screen offers the upgrade.
            PreferencesManager.getInstance(app()).preferences.edit().putInt("AppStartsCounter", 25).commit();
            MainActivityDrawerNavigation main = AppStart.toMainScreen(service).get();
            // The offer is the one dialog the main screen shows on this start.
            AlertDialog offer = (AlertDialog) ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 1);
            assertTrue(offer.isShowing());
            assertEquals(main.getString(R.string.billing_offer_title), ((android.widget.TextView) offer.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The positive button must start BillingActivity; the next intent it returns is then
            // built into that screen.
            Intent next = AppStart.waitForNextActivity(main);
            assertEquals(BillingActivity.class.getName(), next.getComponent().getClassName());

            // The store offers the three subscriptions, shortest first, each with its price; the user owns none.
            BillingActivity billing = Robolectric.buildActivity(BillingActivity.class, next).setup().get();
            AppStart.settle(1000);
            ListView list = billing.findViewById(R.id.billing_list);
            // getChildCount counts rows laid out on screen, which is why the list was given time
            // to fill first.
            assertEquals(3, list.getChildCount());
            String[] prices = {"€1.99/1 month", "€4.99/3 months", "€14.99/12 months"};
            for (int i = 0; i < 3; i++) {
                assertEquals(prices[i], ((TextView) list.getChildAt(i).findViewById(R.id.product_price)).getText().toString());
            }
            // Upgrade on the preselected offer: the store sells nothing, so the flow ends unpaid and the screen stays.
            Button upgrade = billing.findViewById(R.id.btn_billing_upgrade);
            assertEquals(billing.getString(R.string.billing_upgrade), upgrade.getText().toString());
            upgrade.performClick();
            AppStart.settle(500);
            assertFalse(billing.isFinishing());
            // The app's pro check stays false after the unpaid flow.
            assertFalse(app().isPro());

        } finally {
            service.stop();
        }
    }

    @Test
    public void purchaseCheckRefusesAPurchasePlayDidNotSign() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            AppStart.toMainScreen(service);
            AppStart.openUpgradeScreenOwning(PRO_3_MONTHS);
            assertFalse("a purchase Play did not sign", app().isPro());
            // The stored flag is checked as well as the in-memory answer.
            assertFalse(app().getSharedPreferences("RADIOAUSTRIA", Context.MODE_PRIVATE).getBoolean("BillingManager_HasPro", false));
        } finally {
            service.stop();
        }
    }
}
