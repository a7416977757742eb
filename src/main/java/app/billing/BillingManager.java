/*
 * Tracks whether the user holds a pro purchase and keeps a billing client connection going for
 * that purpose. Work that needs the client goes through executeWhenReady. It runs the work at once
 * when the client reports state 2, or otherwise queues it in pendingTasks and starts the
 * connection. The setup callback runs that queue on success, or drops it and schedules
 * retryConnection on failure. Purchase lists from updates or queries flow into processPurchases,
 * which verifies signatures against publicKey, matches product ids against ProductCatalog.SKU_IDS
 * and acknowledges unacknowledged matches. It then stores the result through setHasPro, which
 * keeps hasPro, premium and the preferences entry in step.
 */
package app.billing;

import store.AcknowledgeListener;

import app.click.ActivityHost;
import app.click.TaskRunnable;
import app.settings.ProductCatalog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.internal.play_billing.B3_2;
import com.google.android.gms.internal.play_billing.J0_2;
import com.google.android.gms.internal.play_billing.V1_2;
import com.google.android.gms.internal.play_billing.f3_2;
import com.google.android.gms.internal.play_billing.g3_2;
import com.google.android.gms.internal.play_billing.j3_2;
import com.google.android.gms.internal.play_billing.k3_2;
import com.google.android.gms.internal.play_billing.m3_2;

import idu.com.radio.radyoturk.SmallAppWidget;

import j1.r_2;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import security.SignatureVerifier;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered in initBillingClient as the client's purchases listener, so the client's purchase
 * updates arrive in onPurchasesUpdated.
 */
public abstract class BillingManager implements PurchasesUpdatedListener {
    /**
     * Held weakly, so getPreferences and initBillingClient may find the context already cleared.
     */
    public final WeakReference<Context> contextRef;
    public final ActivityHost owner;
    /**
     * Created lazily by initBillingClient and null until the first executeWhenReady call;
     * refreshPurchases and processPurchases assume it is already set.
     */
    public j1.b_2 billingClient;
    /**
     * Runnables waiting for a successful connection: on setup success they run in insertion order
     * and are then cleared, and on failure they are discarded.
     */
    public final ArrayList pendingTasks = new ArrayList();
    /**
     * Key string handed to SignatureVerifier.verifyPurchase for every purchase checked in
     * processPurchases.
     */
    public final String publicKey;
    public final String prefsName;
    public boolean hasPro;
    /** hasPro, under the name the main screen reads; set together with it. */
    public boolean premium;
    public BillingBaseActivity.PurchaseListener pendingListener;
    /**
     * Last non-empty purchase list seen by processPurchases.
     */
    public AbstractCollection purchaseCollection;

    public BillingManager(Context context, ActivityHost owner) {
        this.contextRef = new WeakReference<>(context);
        this.publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmgFY6YBLVValQ8DZexpjWhYutFDzX9CXsE43OX3QKJhVLcZKMp6E30OLAyZD16t5T8eWPdYaLQMee0Mvuvdzv8UI5SNCN1/+gszcKvI3ULZBcfd6utC3B+J78GkydB/ubS0dVR1tMkKHvAWfxWObJFAgQmHzM16e0xuf70lZZjQUMWBcnzBMBbYJBiTCCAQe9rnlaIoUNCZA53qBKebxR2AlmD94H9/5NJz8EDlECcfBZ5KCV95akHa9zewtfLLySYSTGIj3piyLnTkTceiKkM7IZdqKHIsrBfnq/Vc3L9ZTuGWsxpTjKDuf31ry7X3k4PDkBnm1ZYMlzBYnE+fnqwIDAQAB";
        this.prefsName = "RADIOAUSTRIA";

        // Starts from the cached flag; it is false when the context is already gone or no value
        // was stored.
        SharedPreferences prefs = getPreferences();
        this.hasPro = prefs != null ? prefs.getBoolean("BillingManager_HasPro", false) : false;
        this.premium = this.hasPro;

        this.owner = owner;
        // billingClient is still null here, so this queues the task and also builds the client and
        // starts connecting.
        executeWhenReady(new HistoryRefreshTask(this, true));
    }

    /**
     * Collects ids from the "productIds" array, or from the single "productId" field when no array
     * key exists, and compares each one to sku ignoring case. For example, ids ["abc"] with sku
     * "ABC" give true, and a purchase with neither key gives false.
     */
    public static boolean hasProduct(Purchase purchase, String sku) {
        ArrayList productIds = new ArrayList();
        JSONObject json = purchase.c;
        boolean hasProductIds = json.has("productIds");
        boolean found = false;
        if (hasProductIds) {
            JSONArray array = json.optJSONArray("productIds");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    productIds.add(array.optString(i));
                }
            }
        } else if (json.has("productId")) {
            productIds.add(json.optString("productId"));
        }
        Iterator it = productIds.iterator();
        while (it.hasNext()) {
            if (((String) it.next()).equalsIgnoreCase(sku)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Picks a result from client.c() and client.j, reports it to the client, and returns true only
     * when that result's code a is 0. HistoryCheckTask uses the return value to choose between
     * querying and retryConnection.
     */
    public final boolean refreshPurchases() {
        j1.b_2 client = this.billingClient;
        com.android.billingclient.api.a_2 result;
        // When c() is false the result is b_2.k, reported through x(2, 5, ...) if its code is
        // non-zero or through z(5) if it is zero.
        if (!client.c()) {
            result = com.android.billingclient.api.b_2.k;
            if (result.a != 0) {
                client.x(2, 5, result);
            } else {
                client.z(5);
            }
        } else {
            // Otherwise client.j selects b_2.j or b_2.m. A non-zero code goes to l with a payload
            // carrying the code and message, and a zero code goes to m with a smaller payload.
            result = client.j ? com.android.billingclient.api.b_2.j : com.android.billingclient.api.b_2.m;
            if (result.a != 0) {
                g3_2 payload = null;
                try {
                    f3_2 eventBuilder = g3_2.u();
                    k3_2 infoBuilder = m3_2.u();
                    infoBuilder.o(result.a);
                    String message = result.b;
                    infoBuilder.n();
                    m3_2.r((m3_2) infoBuilder.y, message);
                    infoBuilder.p(9);
                    eventBuilder.o(infoBuilder);
                    eventBuilder.p(5);
                    V1_2 bpBuilder = B3_2.r();
                    bpBuilder.n();
                    B3_2.q((B3_2) bpBuilder.y, 2);
                    B3_2 bp = (B3_2) bpBuilder.j();
                    eventBuilder.n();
                    g3_2.s((g3_2) eventBuilder.y, bp);
                    payload = (g3_2) eventBuilder.j();
                } catch (Exception e) {
                    J0_2.h("BillingLogger", "Unable to create logging payload", e);
                }
                client.l(payload);
            } else {
                j3_2 payload = null;
                try {
                    V1_2 eventBuilder = j3_2.t();
                    eventBuilder.n();
                    j3_2.s((j3_2) eventBuilder.y, 5);
                    V1_2 bpBuilder = B3_2.r();
                    bpBuilder.n();
                    B3_2.q((B3_2) bpBuilder.y, 2);
                    B3_2 bp = (B3_2) bpBuilder.j();
                    eventBuilder.n();
                    j3_2.q((j3_2) eventBuilder.y, bp);
                    payload = (j3_2) eventBuilder.j();
                } catch (Exception e) {
                    J0_2.h("BillingLogger", "Unable to create logging payload", e);
                }
                client.m(payload);
            }
        }
        return result.a == 0;
    }

    public final void initBillingClient() {
        // Does nothing once billingClient exists, so repeated executeWhenReady calls made while
        // connecting only add to pendingTasks.
        if (this.billingClient == null) {
            Context context = this.contextRef.get();
            j1.a_2.a_3 builder = new j1.a_2.a_3(context);
            builder.a = new C1.b_2(26);
            builder.c = this;
            // builder.a and builder.c were just set, so only a garbage-collected context can fail
            // these checks, and it throws IllegalArgumentException.
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            if (builder.c == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            if (builder.a == null) throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");

            builder.a.getClass();

            j1.b_2 client;
            // builder.c was set to this above, so this branch is the one taken; builder.a()
            // chooses between r_2 and j1.b_2.
            if (builder.c != null) {
                C1.b_2 params = builder.a;
                BillingManager listener = (BillingManager) builder.c;
                if (builder.a()) {
                    client = new r_2(params, context, listener);
                } else {
                    client = new j1.b_2(params, context, listener);
                }
            } else {
                C1.b_2 params = builder.a;
                if (builder.a()) {
                    client = new r_2(params, context);
                } else {
                    client = new j1.b_2(params, context);
                }
            }
            // Assigned before f starts the connection, so executeWhenReady calls made in the
            // meantime see a non-null client and keep queuing while its state is not 2.
            this.billingClient = client;
            client.f(new BillingClientStateListener() {
                public final void onSetupResult(com.android.billingclient.api.a_2 result) {
                    // On failure the queued tasks are dropped, not kept; only the delayed
                    // TaskRunnable from retryConnection follows.
                    if (result.a == 0) {
                        for (Runnable task : (ArrayList<Runnable>) BillingManager.this.pendingTasks) {
                            task.run();
                        }
                        BillingManager.this.pendingTasks.clear();
                    } else {
                        BillingManager.this.pendingTasks.clear();
                        BillingManager.this.retryConnection();
                    }
                }
            });
        }
    }

    public final void retryConnection() {
        // Posts TaskRunnable(5, this) to the main thread after one second; each failed setup
        // schedules one such post.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(5, this), 1000L);
    }

    /**
     * Reads the client's state b under its lock a. State 2 runs the runnable on the caller's
     * thread at once. A missing client or any other state queues it and calls initBillingClient,
     * which does nothing when the client already exists.
     */
    public final void executeWhenReady(Runnable runnable) {
        j1.b_2 client = this.billingClient;
        if (client != null) {
            int state;
            synchronized (client.a) {
                state = client.b;
            }
            if (state == 2) {
                runnable.run();
                return;
            }
        }
        this.pendingTasks.add(runnable);
        initBillingClient();
    }

    public final SharedPreferences getPreferences() {
        WeakReference ref = this.contextRef;
        // Opens prefsName in private mode (0), or returns null once the weak context has been
        // collected.
        if (ref != null && ref.get() != null) {
            return ((Context) ref.get()).getSharedPreferences(this.prefsName, 0);
        }
        return null;
    }

    public final void onPurchasesUpdated(com.android.billingclient.api.a_2 result, List<Purchase> purchases) {
        // Results with a non-zero code and null lists are ignored. Otherwise the pro flag is
        // updated and the pending listener's owner refreshes its selection.
        if (result.a != 0 || purchases == null) {
            return;
        }
        processPurchases(purchases);
        BillingBaseActivity.PurchaseListener pending = this.pendingListener;
        if (pending != null) {
            pending.owner.refreshSelection();
        }
    }

    public final void setHasPro(boolean hasPro) {
        // changed is computed before the fields are overwritten. The preference is written with
        // apply on every call, while widgets update only when the value actually changed and owner
        // is set.
        boolean changed = this.hasPro != hasPro;
        this.hasPro = hasPro;
        this.premium = hasPro;
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            prefs.edit().putBoolean("BillingManager_HasPro", hasPro).apply();
        }
        if (changed && this.owner != null) {
            SmallAppWidget.updateWidgets((Context) this.owner.context);
        }
    }

    /**
     * A null list skips the body and an empty list returns early, but the finally block still
     * runs, so both store hasPro as false. For example, an empty list arriving after a pro state
     * clears that state.
     */
    public final void processPurchases(List<Purchase> purchases) {
        AtomicBoolean hasProFlag = new AtomicBoolean(false);
        try {
            if (purchases != null) {
                if (purchases.isEmpty()) {
                    return;
                }
                this.purchaseCollection = (AbstractCollection) purchases;
                hasProFlag.set(false);
                for (Object obj : purchases) {
                    Purchase purchase = (Purchase) obj;
                    JSONObject json = purchase.c;
                    // A missing purchaseState defaults to 1; only states other than 4 go on to
                    // signature checking.
                    boolean purchased = json.optInt("purchaseState", 1) != 4;
                    if (purchased) {
                        boolean verified;
                        try {
                            verified = SignatureVerifier.verifyPurchase(this.publicKey, purchase.a, purchase.b);
                        } catch (IOException e) {
                            // An IOException during verification counts as unverified, and the
                            // purchase is skipped.
                            verified = false;
                        }
                        if (verified) {
                            boolean matchesAnySku = false;
                            // The purchase counts toward pro if any id in ProductCatalog.SKU_IDS
                            // matches it through hasProduct.
                            Iterator skus = ProductCatalog.SKU_IDS.iterator();
                            while (skus.hasNext()) {
                                String sku = (String) skus.next();
                                if (hasProduct(purchase, sku)) {
                                    matchesAnySku = true;
                                    break;
                                }
                            }
                            if (matchesAnySku) {
                                hasProFlag.set(true);
                                // only matching purchases get acknowledged
                                boolean acknowledged = json.optBoolean("acknowledged", true);
                                if (!acknowledged) {
                                    // Prefers "token" and falls back to "purchaseToken".
                                    String token = json.optString("token", json.optString("purchaseToken"));
                                    if (token == null) {
                                        throw new IllegalArgumentException("Purchase token must be set");
                                    }
                                    V2.c_2 params = new V2.c_2();
                                    params.a = token;
                                    this.billingClient.a(params, new AcknowledgeListener(2));
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // ignored; the pro flag is still stored below
        } finally {
            // Runs on every exit, including the early return and exceptions, so the stored flag
            // reflects whatever matched before the loop stopped.
            setHasPro(hasProFlag.get());
        }
    }
}
