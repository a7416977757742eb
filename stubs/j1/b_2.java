// Stand-in for Google Play Billing (not served): BillingClientImpl. It connects at once and offers
// the products of its data file (products.json beside this file); it owns no purchases and sells
// nothing, so it answers unpaid; only a test's own call adds to purchases. Purchases it hands out
// still pass through the app's signature check.
package j1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.a_2;
import com.google.android.gms.internal.play_billing.g3_2;
import com.google.android.gms.internal.play_billing.j3_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import playbilling.PlayBillingClient;
import playbilling.PurchaseFlowParams;

public class b_2 extends PlayBillingClient {
    /** The store's products, as the store's ProductDetails JSON; read from the project folder. */
    private static final Path PRODUCTS = Paths.get("stubs", "j1", "products.json");
    /** Guards {@link #b}. */
    public final Object a = new Object();
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int b;
    /** Whether subscriptions are supported. */
    public boolean j;
    public final Context context;
    public final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public b_2(C1.b_2 params, Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public b_2(C1.b_2 params, Context context) {
        this(params, context, null);
    }

    /** Whether the client is connected. */
    public final boolean c() {
        synchronized (a) {
            return b == 2;
        }
    }

    /** Connects; the stand-in service is always there and supports subscriptions. */
    public final void f(BillingClientStateListener stateListener) {
        synchronized (a) {
            b = 2;
        }
        j = true;
        stateListener.onSetupResult(com.android.billingclient.api.b_2.j);
    }

    /** Ends the connection. */
    public final void close() {
        synchronized (a) {
            b = 3;
        }
        executor.shutdown();
    }

    /** Runs the query with a timeout; see PlayBillingClient.runAsync. */
    public static Future g(Callable query, long timeoutMillis, Runnable onTimeout, Handler handler, ExecutorService executor) {
        return runAsync(query, timeoutMillis, onTimeout, handler, executor);
    }

    /** The result for a query that could not be started. */
    public final a_2 h() {
        synchronized (a) {
            return (b == 0 || b == 3) ? com.android.billingclient.api.b_2.k : com.android.billingclient.api.b_2.o;
        }
    }

    public final ExecutorService k() {
        return executor;
    }

    public final Handler v() {
        return handler;
    }

    @Override
    public final boolean isConnected() {
        return c();
    }

    @Override
    public final void logResult(int reason, int operation, a_2 result) {
        x(reason, operation, result);
    }

    @Override
    public final a_2 getConnectionResult() {
        return h();
    }

    @Override
    public final Handler getCallbackHandler() {
        return handler;
    }

    @Override
    public final ExecutorService getExecutor() {
        return executor;
    }

    /** Usage logging of a failed call; the stand-in sends no usage logs. */
    public final void x(int reason, int operation, a_2 result) {
    }

    /** Usage logging of a successful call; the stand-in sends no usage logs. */
    public final void z(int operation) {
    }

    /** Usage logging of a failed call record; the stand-in sends no usage logs. */
    public final void l(g3_2 record) {
    }

    /** Usage logging of a successful call record; the stand-in sends no usage logs. */
    public final void m(j3_2 record) {
    }

    /** Acknowledges a purchase the user owns. */
    public final void a(V2.c_2 params, AcknowledgePurchaseResponseListener responseListener) {
        a_2 result = com.android.billingclient.api.b_2.n;
        // Only the locally held purchases are searched and no connection state is checked, whereas
        // Play Billing answers a client that is not ready with its disconnected result and
        // acknowledges through the Play service.
        for (Purchase purchase : purchases) {
            if (params.a != null && params.a.equals(purchase.c.optString("purchaseToken"))) {
                result = com.android.billingclient.api.b_2.j;
            }
        }
        responseListener.onAcknowledgePurchaseResponse(result);
    }

    /** Looks the products up in the store's data file and answers those whose ids were asked for. */
    public final void queryProductDetailsAsync(List<String> productIds, ProductDetailsResponseListener responseListener) {
        ArrayList<d_2> found = new ArrayList<>();
        try {
            // The listener is called within this call on the caller's thread, whereas the library
            // runs the query on its executor; a missing or unreadable file answers with the o
            // result and an empty list.
            JSONArray products = new JSONArray(new String(Files.readAllBytes(PRODUCTS), StandardCharsets.UTF_8));
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                if (productIds.contains(product.getString("productId"))) {
                    found.add(productDetails(product));
                }
            }
        } catch (IOException | JSONException e) {
            responseListener.onProductDetailsResponse(com.android.billingclient.api.b_2.o, new ArrayList());
            return;
        }
        responseListener.onProductDetailsResponse(com.android.billingclient.api.b_2.j, found);
    }

    /** A product of the data file: its id, title and subscription offers with their pricing phases. */
    private static d_2 productDetails(JSONObject product) throws JSONException {
        d_2 details = new d_2();
        details.productId = product.getString("productId");
        details.e = product.getString("title");
        details.h = new ArrayList();
        // Only subscription offers are built here: oneTimeOffer stays null, and a product without
        // subscriptionOfferDetails raises JSONException, which answers the whole query with the o
        // result, whereas the library also describes one-time products.
        JSONArray offers = product.getJSONArray("subscriptionOfferDetails");
        for (int i = 0; i < offers.length(); i++) {
            d_2.d_3 offer = new d_2.d_3();
            offer.offerToken = offers.getJSONObject(i).getString("offerIdToken");
            JSONArray phases = offers.getJSONObject(i).getJSONArray("pricingPhases");
            for (int j = 0; j < phases.length(); j++) {
                d_2.b_2 phase = new d_2.b_2();
                phase.a = phases.getJSONObject(j).getString("formattedPrice");
                phase.b = phases.getJSONObject(j).getString("billingPeriod");
                offer.b.a.add(phase);
            }
            details.h.add(offer);
        }
        return details;
    }

    /** Looks the products of a query up in the store's data file. */
    public final void queryProducts(app.purchases.ProductQuery query, ProductDetailsResponseListener responseListener) {
        List<String> productIds = new ArrayList<>();
        for (app.purchases.ProductQuery.Product product : query.productList) {
            productIds.add(product.productId);
        }
        queryProductDetailsAsync(productIds, responseListener);
    }

    /** Starts a purchase; the stand-in store sells nothing, so the flow ends without a purchase. */
    public final a_2 launchPurchaseFlow(Activity activity, PurchaseFlowParams params) {
        a_2 result = com.android.billingclient.api.b_2.n;
        if (listener != null) {
            // The listener is told at once with a null list, before the result is returned,
            // whereas the library shows the Play purchase screen and reports afterwards.
            listener.onPurchasesUpdated(result, null);
        }
        return result;
    }
}
