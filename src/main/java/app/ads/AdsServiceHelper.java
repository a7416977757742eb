/*
 * Packs several unrelated roles into one class, chosen by kind, with two untyped fields, primary
 * and secondary, whose contents depend on the constructor used. Each interface method casts those
 * fields to the types its role needs, so an instance must only be used through the methods that
 * match how it was built, or a ClassCastException follows. g and o are a success/failure pair that
 * branch on kind 4, kind 6 or any other kind. getCachedMap pairs with the no-argument constructor,
 * b with the x4_2 constructor, and handle with the Context constructor.
 */
package app.ads;

import ads.tasks.ConsentFormContext;
import ads.tasks.ConsentFormLoader;
import ads.tasks.ConsentStore;
import ads.tasks.ConsentStoreProvider;
import ads.tasks.DeferredTask;
import ads.tasks.FormContextProvider;
import ads.tasks.MainThread;
import ads.tasks.ValueProvider;

import android.content.Context;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.A4_2;
import com.google.android.gms.internal.ads.Aa;
import com.google.android.gms.internal.ads.Am;
import com.google.android.gms.internal.ads.Fj;
import com.google.android.gms.internal.ads.HT;
import com.google.android.gms.internal.ads.Hz;
import com.google.android.gms.internal.ads.JT;
import com.google.android.gms.internal.ads.Jj;
import com.google.android.gms.internal.ads.Kh;
import com.google.android.gms.internal.ads.Kj;
import com.google.android.gms.internal.ads.La;
import com.google.android.gms.internal.ads.Rh;
import com.google.android.gms.internal.ads.SD;
import com.google.android.gms.internal.ads.VD;
import com.google.android.gms.internal.ads.VK;
import com.google.android.gms.internal.ads.WK;
import com.google.android.gms.internal.ads.XK;
import com.google.android.gms.internal.ads.ZK;
import com.google.android.gms.internal.ads.ap;
import com.google.android.gms.internal.ads.bp;
import com.google.android.gms.internal.ads.cp;
import com.google.android.gms.internal.ads.dp;
import com.google.android.gms.internal.ads.eh;
import com.google.android.gms.internal.ads.gw;
import com.google.android.gms.internal.ads.j3_2;
import com.google.android.gms.internal.ads.mm;
import com.google.android.gms.internal.ads.nA;
import com.google.android.gms.internal.ads.q4_2;
import com.google.android.gms.internal.ads.r4;
import com.google.android.gms.internal.ads.rv;
import com.google.android.gms.internal.ads.s7_2;
import com.google.android.gms.internal.ads.sB;
import com.google.android.gms.internal.ads.sz;
import com.google.android.gms.internal.ads.uE;
import com.google.android.gms.internal.ads.uz;
import com.google.android.gms.internal.ads.w4;
import com.google.android.gms.internal.ads.x4_2;
import com.google.android.gms.internal.ads.zp;

import adsclient.AdErrorDetail;
import adsclient.AdSettings;

import adsinternal.AdsGlobals;

import adsutil.ErrorParcel;
import adsutil.MainHandler;
import adsutil.SdkLogger;
import adsutil.UiHandler;

import clientutil.UrlHandler;

import concurrent.PendingFuture;

import util.Checks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import completion.PendingTask;
import completion.TaskCallback;
import completion.TaskSource;

public final class AdsServiceHelper implements TaskCallback, ValueProvider, q4_2, VK, com.google.android.gms.internal.measurement.K_2, UrlHandler {

    // Selects which of the roles below this instance plays.
    public final int kind;
    /**
     * Collaborator fixed at construction whose type follows kind, e.g. a HashMap for kind 2 or a
     * Kh client on the default g/o path.
     */
    public final Object primary;
    /**
     * Not final because getCachedMap fills it lazily with its snapshot.
     */
    public Object secondary;

    /**
     * Takes the fields in natural order, unlike the three-argument constructor below, which swaps
     * them.
     */
    public AdsServiceHelper(int kind, Object primary, Object secondary, boolean flag) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * On the first call, copies the primary HashMap into an unmodifiable map and caches it in
     * secondary. The method is synchronized so that concurrent first calls build only one copy.
     * Later changes to primary don't show while secondary stays set.
     */
    public synchronized Map getCachedMap() {
        if ((Map) secondary == null) {
            secondary = Collections.unmodifiableMap(new HashMap((HashMap) primary));
        }
        return (Map) secondary;
    }

    /**
     * Goes through the swapping constructor, so the zp lands in secondary, the x_2 in primary, and
     * kind is 10.
     */
    public static AdsServiceHelper create() {
        return new AdsServiceHelper(
                new zp(10),
                10,
                new com.google.android.gms.internal.ads.x_2(6));
    }

    /**
     * Kind 5 builds HT-wrapped parts from am and context. The same built, mapped and shared values
     * feed both primary and secondary, so the two hold the same instances. s is used only by
     * secondary.
     */
    public AdsServiceHelper(Am am, Context context, String s) {
        this.kind = 5;
        JT contextRef = JT.a(context);
        HT parent = am.m0;

        uz combined = new uz(contextRef, parent, am.n0);
        HT mapped = HT.c(new mm(parent, 9));
        HT shared = HT.c(zp.B);
        HT built = HT.c(new gw(contextRef, am.d, am.B, combined, mapped, shared));
        this.primary = HT.c(new VD(built, mapped, shared));
        JT label = JT.c(s);
        this.secondary = HT.c(new SD(label, built, contextRef, mapped, shared, am.k, am.D, am.z));
    }

    /**
     * Kind 8 is for handle, and secondary stays null here until someone sets it.
     */
    public AdsServiceHelper(Context context) {
        this.kind = 8;
        this.primary = context;
    }

    public AdsServiceHelper() {
        this.kind = 2;
        this.primary = new HashMap();
    }

    /**
     * Kind 3 is for b: primary is an sz over a fresh four-byte buffer that b reuses on every pass.
     */
    public AdsServiceHelper(x4_2 pool) {
        this.kind = 3;
        this.secondary = pool;
        this.primary = new sz(4, new byte[4]);
    }

    /**
     * obj goes to secondary and obj2 to primary.
     */
    public AdsServiceHelper(Object obj, int kind, Object obj2) {
        this.kind = kind;
        secondary = obj;
        primary = obj2;
    }

    /**
     * Builds a new loader on each call from the store supplied by primary, MainThread.handler
     * checked with Checks.notNull, and the form context supplied by secondary.
     */
    @Override
    public Object get() {
        ConsentStore store = (ConsentStore) ((ConsentStoreProvider) primary).get();
        Handler androidHandler = MainThread.handler;
        Checks.notNull(androidHandler);
        ConsentFormContext formContext = ((FormContextProvider) secondary).get();
        return new ConsentFormLoader(store, androidHandler, formContext);
    }

    /**
     * Returns early unless the first v() call yields zero and the second has bit 128 set. It then
     * runs n()/4 passes: a value of 14 gives 3 passes, and the remainder of 2 is never looped
     * over.
     */
    @Override
    public void b(Hz data) {
        if (data.v() != 0 || (data.v() & 128) == 0) {
            return;
        }
        data.j(6);
        int quotient = data.n() / 4;
        // Each pass fills the shared buffer through data.e, calls h(0), and branches on c(16).
        // Zero takes j(13); any other value keys pool.f by c(13) and adds an entry only when none
        // exists, so a repeated key keeps its first entry.
        for (int index = 0; index < quotient; index++) {
            sz bits = (sz) primary;
            data.e(bits.a, 0, 4);
            bits.h(0);
            int programNumber = bits.c(16);
            bits.j(3);
            if (programNumber == 0) {
                bits.j(13);
            } else {
                int pid = bits.c(13);
                x4_2 pool = (x4_2) secondary;
                if (pool.f.get(pid) == null) {
                    pool.f.put(pid, new r4(new w4(pool, pid)));
                }
            }
        }
        ((x4_2) secondary).f.remove(0);
    }

    /**
     * Drops this TaskSource from the registry once its task completes, so a later cancelAll no
     * longer fails it.
     */
    @Override
    public void onComplete(PendingTask task) {
        ((PendingResultRegistry) secondary).pendingClientCalls.remove((TaskSource) primary);
    }

    @Override
    public void d(sB adjuster, com.google.android.gms.internal.ads.Q_2 output, A4_2 idGenerator) {
    }

    /**
     * Kind 4 forwards obj to Kj, and kind 6 chains futures. Any other kind treats obj as a
     * ParcelFileDescriptor for a Kh client.
     */
    @Override
    public void g(Object obj) {
        int mode = this.kind;
        Object target = this.primary;
        switch (mode) {
            case 4:
                ((Kj) target).e(obj);
                return;
            case 6:
                List list = ((ap) obj).a;
                nA callback = (nA) target;
                dp source = (dp) secondary;
                Executor executor = source.a;
                // The futures are folded into one chain in list order on the executor of source,
                // with bp attached for Throwable and cp for each step. A WK listener goes on the
                // final chain. A null or empty list instead just runs s7_2 with callback.
                if (list != null && !list.isEmpty()) {
                    PendingFuture chain = ZK.y;
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        PendingFuture step = (PendingFuture) it.next();
                        chain = XK.C(XK.x(chain, Throwable.class, new bp(0, callback), executor), new cp(source, callback, step, 0), executor);
                    }
                    chain.addListener(new WK(chain, 0, new eh(6, source, callback, false)), executor);
                    return;
                }
                executor.execute(new s7_2(7, callback));
                return;
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                try {
                    // The La.S1 flag chooses i5, which also receives the Rh in secondary, over Z.
                    Aa aa = La.S1;
                    boolean booleanValue = ((Boolean) AdSettings.INSTANCE.flags.a(aa)).booleanValue();
                    Kh client = (Kh) target;
                    if (booleanValue) {
                        client.i5(parcelFileDescriptor, (Rh) secondary);
                    } else {
                        client.Z(parcelFileDescriptor);
                    }
                    return;
                } catch (RemoteException e5) {
                    SdkLogger.log("Service can't call client", e5);
                    return;
                }
        }
    }

    /**
     * Calls f on primary with secondary as its first argument and returns that same object, so
     * calls can be chained.
     */
    @Override
    public j3_2 i(com.google.android.gms.internal.measurement.q_2 value) {
        String str = (String) secondary;
        j3_2 result = (j3_2) primary;
        result.f(str, value);
        return result;
    }

    /**
     * Always returns true once openLink has been given the context in primary and the string in
     * secondary.
     */
    @Override
    public boolean handle(String str) {
        UiHandler uiHandler = MainHandler.uiHandler;
        MainHandler mainHandler = AdsGlobals.INSTANCE.mainHandler;
        MainHandler.openLink((Context) primary, (String) secondary, str);
        return true;
    }

    /**
     * Kind 4 ignores th and calls Jj.a. Kind 6 forwards th to nA, then queues DeferredTask 9 for
     * source on Fj.e.
     */
    @Override
    public void o(Throwable th) {
        int mode = this.kind;
        Object target = this.primary;
        switch (mode) {
            case 4:
                ((Jj) secondary).a();
                return;
            case 6:
                ((nA) target).o(th);
                dp source = (dp) secondary;
                Fj.e.execute(new DeferredTask(9, source));
                return;
            default:
                try {
                    Kh client = (Kh) target;
                    AdErrorDetail detail = uE.a(th);
                    // The message from detail replaces the own message of th when rv.k returns
                    // true for it, and the code always comes from detail.
                    String message = rv.k(th.getMessage()) ? detail.message : th.getMessage();
                    client.A0(new ErrorParcel(message, detail.code));
                    return;
                } catch (RemoteException e5) {
                    SdkLogger.log("Service can't call client", e5);
                    return;
                }
        }
    }
}
