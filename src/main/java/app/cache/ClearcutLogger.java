/*
 * One class plays several unrelated roles, chosen by the constructor that built it and recorded in
 * kind; the two Object fields delegate and sink are cast to whatever each role needs. With a
 * HashMap in delegate and a ReentrantLock in sink it is a cache of weakly held values. With client
 * info and a LogTransport it builds and sends billing log records. With a JsonMapper and a
 * ValueAdapter it parses an HTTP body as one JSON value. Each method assumes the fields hold its
 * own role's types, so a method called on another role's fields fails when casting or using them.
 */
package app.cache;

import app.ads.AdConfigs;
import app.billingclient.BillingEventSink;
import app.billingclient.LogTransport;
import app.concurrent.ResultFuture;
import app.convert.BodyConverter;
import app.destinations.Destination;
import app.event.Encoding;
import app.http.ContentType;
import app.http.HttpBody;
import app.io.BufferedInput;
import app.json.JsonMapper;
import app.json.ValueAdapter;
import app.jsonstream.TokenReader;
import app.jsonstream.TokenType;
import app.rangeops.RangeSteps;
import app.ranges.IntSpan;
import app.ranges.IntStepRange;
import app.text.Strings;
import app.text.TextCharsets;
import app.transport.TransportHub;
import app.verify.SignatureVerifier;

import android.content.Context;

import com.google.android.gms.internal.ads.Bw;
import com.google.android.gms.internal.ads.Ca;
import com.google.android.gms.internal.ads.Fj;
import com.google.android.gms.internal.ads.JK;
import com.google.android.gms.internal.ads.La;
import com.google.android.gms.internal.ads.Nw;
import com.google.android.gms.internal.ads.Qz;
import com.google.android.gms.internal.ads.Tk;
import com.google.android.gms.internal.ads.UE;
import com.google.android.gms.internal.ads.VJ;
import com.google.android.gms.internal.ads.XK;
import com.google.android.gms.internal.ads.Xk;
import com.google.android.gms.internal.ads.Xq;
import com.google.android.gms.internal.ads.ab;
import com.google.android.gms.internal.ads.fM;
import com.google.android.gms.internal.ads.ir;
import com.google.android.gms.internal.ads.jH;
import com.google.android.gms.internal.ads.op;
import com.google.android.gms.internal.ads.qH;
import com.google.android.gms.internal.ads.s7_2;
import com.google.android.gms.internal.ads.wh;
import com.google.android.gms.internal.ads.xK;
import com.google.android.gms.internal.play_billing.G3_2;
import com.google.android.gms.internal.play_billing.H3_2;
import com.google.android.gms.internal.play_billing.J0_2;
import com.google.android.gms.internal.play_billing.L3_2;
import com.google.android.gms.internal.play_billing.O3_2;
import com.google.android.gms.internal.play_billing.g3_2;
import com.google.android.gms.internal.play_billing.j3_2;
import com.google.android.gms.internal.play_billing.o3_2;
import com.google.android.gms.internal.play_billing.v3_2;
import com.google.gson.JsonIOException;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class ClearcutLogger implements Cache, BodyConverter, jH, Xq, JK, UE, BillingEventSink {
    /**
     * Role tag set by each constructor: 7 for the Context constructor, 9 for the billing logger
     * and 8 for a map with no lock; a_7 branches on 2 versus any other value.
     */
    public final int kind;
    /**
     * Primary object of the role: the cache map, the billing client info, the JSON mapper, the
     * application context, or the receiver of another call.
     */
    public Object delegate;
    /**
     * Secondary object of the role: the cache's ReentrantLock, the LogTransport, the ValueAdapter,
     * the lazily built snapshot map for kind 8, or the argument of another call.
     */
    public Object sink;

    public ClearcutLogger(Object delegate, int kind, Object sink) {
        this.kind = kind;
        this.delegate = delegate;
        this.sink = sink;
    }

    /**
     * The timeout is read in milliseconds from the La.Ea flag on every call. The test and set of
     * nw.b happen inside synchronized(nw), so among concurrent callers only the first stores the
     * request in nw.h, calls nw.a() and registers the s7_2 listener on Fj.f. Every call, first or
     * later, returns XK.D applied to nw.a with that timeout.
     */
    @Override
    public ResultFuture a_9() {
        Bw client = (Bw)this.delegate;
        wh request = (wh)this.sink;
        client.getClass();
        Ca flag = La.Ea;
        long timeout = ((Long)AdConfigs.instance.flags.a(flag)).longValue();
        Nw nw = client.c;
        ResultFuture future;
        synchronized(nw) {
            if(nw.b) {
                future = XK.D(nw.a, timeout, TimeUnit.MILLISECONDS, nw.g);
            }
            else {
                nw.b = true;
                nw.h = request;
                nw.a();
                future = XK.D(nw.a, timeout, TimeUnit.MILLISECONDS, nw.g);
                future.addListener(new s7_2(11, nw), Fj.f);
            }
        }
        return future;
    }

    /**
     * Kind 2 builds a Tk from fields of the Xk in delegate plus the result of the jH in sink.
     * Every other kind, including the Context constructor's kind 7, wraps the xK factory's result
     * together with the Context in delegate into a VJ.
     */
    @Override
    public qH a_7() {
        switch(this.kind) {
            case 2: {
                Xk source = (Xk)this.delegate;
                source.getClass();
                qH qh = ((jH)this.sink).a_7();
                op callback = new op(6, source);
                return new Tk(source.z, qh, source.M, source.N, source, callback);
            }
            default: {
                fM result = ((xK)this.sink).a_7();
                return new VJ(((Context)this.delegate), result);
            }
        }
    }

    /**
     * Writes without locking, for a caller that already holds lock(); put is the self-locking
     * form. Only a WeakReference is kept, so the value can vanish once nothing else refers to it.
     */
    @Override
    public void store(Object key, Object value) {
        ((HashMap)this.delegate).put(key, new WeakReference(value));
    }

    /**
     * Turns an HttpBody into one value read by the ValueAdapter in sink. The character reader is
     * built once and cached in body.reader, so a later call on the same body reuses it instead of
     * choosing a charset again.
     */
    @Override
    public Object elementReference(Object argument) {
        HttpBody body = (HttpBody)argument;
        HttpBody.CharsetReader charsetReader = body.reader;
        if(charsetReader == null) {
            BufferedInput input = body.source();
            ContentType contentType = body.contentType();
            Charset charset;
            if(contentType != null) {
                charset = TextCharsets.DEFAULT;
                // Parameters are stored as name/value pairs; look for the "charset" name
                String[] info = contentType.params;
                Object sharedRange = IntSpan.SHARED;
                int lastIndex = info.length - 1;
                // Visits even indices only (0, 2, 4, …), so each visited slot holds a name and
                // first + 1 holds its value. For params {"charset", "utf-8"}, lastIndex is 1,
                // index 0 matches and the value is "utf-8".
                IntStepRange forwardIter = RangeSteps.withStep(new IntSpan(0, lastIndex, 1), 2);
                int first = forwardIter.first;
                int last = forwardIter.last;
                int step = forwardIter.step;
                String value;
                search: {
                    // Guards against a range with no elements in its step direction. Inside the
                    // loop the exit test is first == last, so the walk stops after testing the
                    // final index.
                    if(step >= 0 ? first <= last : first >= last) {
                        while(true) {
                            if(Strings.sameText(info[first], "charset")) {
                                value = info[first + 1];
                                break search;
                            }

                            if(first == last) {
                                break;
                            }

                            first += step;
                        }
                    }

                    // Reached when no name matched, including when the range was empty.
                    value = null;
                }

                if(value != null) {
                    // An unknown or malformed name throws an IllegalArgumentException subtype,
                    // which leaves the default charset in place.
                    try {
                        charset = Charset.forName(value);
                    }
                    catch(IllegalArgumentException unused_ex) {
                    }
                }

                if(charset == null) {
                    charset = TextCharsets.DEFAULT;
                }
            }
            else {
                charset = TextCharsets.DEFAULT;
            }

            charsetReader = new HttpBody.CharsetReader(input, charset);
            body.reader = charsetReader;
        }

        ((JsonMapper)this.delegate).getClass();
        TokenReader reader = new TokenReader(charsetReader);
        reader.lenient = false;
        Object result;
        try {
            result = ((ValueAdapter)this.sink).read(reader);
            // Only the end of the document may follow the value; trailing content such as a second
            // value raises JsonIOException.
            if(reader.peekToken() != TokenType.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        }
        finally {
            // Runs on success and on any exception, so the body is closed on every path.
            body.close();
        }

        return result;
    }

    /**
     * Lookup without locking. It returns null both for a missing key and for a value already
     * cleared from its WeakReference, so callers cannot tell the two apart.
     */
    @Override
    public Object peek(Object key) {
        Reference ref = (Reference)((HashMap)this.delegate).get(key);
        return ref != null ? ref.get() : null;
    }

    /**
     * Hands the two strings held in delegate and sink to the target's b method.
     */
    @Override
    public void e(Object target) {
        ((ir)target).b(((String)this.delegate), ((String)this.sink));
    }

    /**
     * No-op: the HashMap grows on its own, so the requested size is ignored.
     */
    @Override
    public void resize(int size) {
    }

    /**
     * Synchronized lazy copy. The first call copies delegate into a new HashMap, wraps it
     * read-only and caches it in sink; each later call returns that same map, so entries added
     * after the first call never appear. The int constructor with kind 8 leaves sink null for
     * this.
     */
    public synchronized Map unmodifiableSnapshot() {
        if(((Map)this.sink) == null) {
            this.sink = Collections.unmodifiableMap(new HashMap(((HashMap)this.delegate)));
        }

        return (Map)this.sink;
    }

    /**
     * The lock is held only for the map read. The referent is fetched after unlocking, so null
     * means the key is absent or its value was already cleared.
     */
    @Override
    public Object get(Object key) {
        ((ReentrantLock)this.sink).lock();
        Reference ref = null;
        try {
            ref = (Reference)((HashMap)this.delegate).get(key);
        }
        finally {
            ((ReentrantLock)this.sink).unlock();
        }
        return ref != null ? ref.get() : null;
    }

    /**
     * Wraps one event in an H3_2 record. The builder takes the client info from delegate, then n()
     * is applied, then the event is attached, and the built record goes to the LogTransport. A
     * null event returns without logging. Any Throwable while building or sending is caught and
     * passed to J0_2.h under the BillingLogger tag, so nothing is thrown to the caller.
     */
    public void logEvent(g3_2 event) {
        if(event == null) {
            return;
        }

        try {
            G3_2 builder = H3_2.w();
            builder.o(((v3_2)this.delegate));
            builder.n();
            H3_2.q(((H3_2)builder.y), event);
            ((LogTransport)this.sink).log(((H3_2)builder.j()));
            return;
        }
        catch(Throwable ex) {
            J0_2.h("BillingLogger", "Unable to log.", ex);
        }
    }

    /**
     * Same flow as the overload above, attaching the event with H3_2.r; a null event is ignored.
     */
    public void logEvent(j3_2 event) {
        if(event == null) {
            return;
        }

        try {
            G3_2 builder = H3_2.w();
            builder.o(((v3_2)this.delegate));
            builder.n();
            H3_2.r(((H3_2)builder.y), event);
            ((LogTransport)this.sink).log(((H3_2)builder.j()));
            return;
        }
        catch(Throwable ex) {
            J0_2.h("BillingLogger", "Unable to log.", ex);
        }
    }

    /**
     * Same flow, attaching with H3_2.s. There is no null check here, so a null event reaches the
     * builder, and any failure that causes is caught below.
     */
    public void logEvent(o3_2 event) {
        try {
            G3_2 builder = H3_2.w();
            builder.o(((v3_2)this.delegate));
            builder.n();
            H3_2.s(((H3_2)builder.y), event);
            H3_2 logRecord = (H3_2)builder.j();
            ((LogTransport)this.sink).log(logRecord);
            return;
        }
        catch(Throwable ex) {
            J0_2.h("BillingLogger", "Unable to log.", ex);
        }
    }

    /**
     * Same flow, attaching with H3_2.u and no null check; the transport is read from sink before
     * the builder is made.
     */
    public void logEvent(L3_2 event) {
        try {
            LogTransport logTransport = (LogTransport)this.sink;
            G3_2 builder = H3_2.w();
            builder.o(((v3_2)this.delegate));
            builder.n();
            H3_2.u(((H3_2)builder.y), event);
            logTransport.log(((H3_2)builder.j()));
            return;
        }
        catch(Throwable ex) {
            J0_2.h("BillingLogger", "Unable to log.", ex);
        }
    }

    /**
     * Same flow, attaching with H3_2.v; a null event is ignored.
     */
    public void logEvent(O3_2 event) {
        if(event == null) {
            return;
        }

        try {
            G3_2 builder = H3_2.w();
            builder.o(((v3_2)this.delegate));
            builder.n();
            H3_2.v(((H3_2)builder.y), event);
            ((LogTransport)this.sink).log(((H3_2)builder.j()));
            return;
        }
        catch(Throwable ex) {
            J0_2.h("BillingLogger", "Unable to log.", ex);
        }
    }

    /**
     * Takes the sink lock and keeps it. Each call must be matched by unlock() on the same thread,
     * since a ReentrantLock rejects release by a non-owner; peek and store are the calls meant to
     * run in between.
     */
    @Override
    public void lock() {
        ((ReentrantLock)this.sink).lock();
    }

    /**
     * Self-locking write; the finally block releases the lock even if the map put throws.
     */
    @Override
    public void put(Object key, Object value) {
        ((ReentrantLock)this.sink).lock();
        try {
            ((HashMap)this.delegate).put(key, new WeakReference(value));
        }
        finally {
            ((ReentrantLock)this.sink).unlock();
        }
    }

    /**
     * Self-locking removal; a missing key leaves the map unchanged.
     */
    @Override
    public void remove(Object key) {
        ((ReentrantLock)this.sink).lock();
        try {
            ((HashMap)this.delegate).remove(key);
        }
        finally {
            ((ReentrantLock)this.sink).unlock();
        }
    }

    @Override
    public void unlock() {
        ((ReentrantLock)this.sink).unlock();
    }

    /**
     * Kind 7 keeps the application context rather than the given one, plus a new xK factory whose
     * result a_7 wraps.
     */
    public ClearcutLogger(Context context) {
        super();
        this.kind = 7;
        xK factory = new xK();
        this.delegate = context.getApplicationContext();
        this.sink = factory;
    }

    @Override
    public void a() {
        ((Qz)this.delegate).a.q5(((ab)this.sink));
    }

    /**
     * Kind 9, the billing logger. TransportHub is initialized and a transport named
     * PLAY_BILLING_LIBRARY with proto encoding is built for the default destination. Any failure
     * there is swallowed and marks the LogTransport disabled, so construction itself does not fail
     * for that reason.
     */
    public ClearcutLogger(Context context, v3_2 clientInfo) {
        super();
        this.kind = 9;
        LogTransport logTransport = new LogTransport();
        try {
            TransportHub.initialize(context);
            logTransport.transport = TransportHub.getInstance().newFactory(Destination.DEFAULT).newTransport("PLAY_BILLING_LIBRARY", new Encoding("proto"), new SignatureVerifier(8));
        }
        catch(Throwable unused_ex) {
            logTransport.disabled = true;
        }

        this.sink = logTransport;
        this.delegate = clientInfo;
    }

    /**
     * Kind 8 gets only the map and leaves sink null, for unmodifiableSnapshot to fill later. Every
     * other kind also gets the ReentrantLock that the locking cache methods cast sink to.
     */
    public ClearcutLogger(int kind) {
        super();
        this.kind = kind;
        switch(kind) {
            case 8: {
                this.delegate = new HashMap();
                break;
            }
            default: {
                this.delegate = new HashMap();
                this.sink = new ReentrantLock();
            }
        }
    }
}
