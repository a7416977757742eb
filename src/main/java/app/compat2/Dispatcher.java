/*
 * One class with separate roles, picked by constructor, which reuse the four generic fields. In
 * variant 2 the fields are three call queues: promoteAndExecute moves ready calls to the running
 * queue under the instance lock and submits them to a lazily built pool, and finish or finishCall
 * free a slot and promote again. The default variant holds a map of dependency lists that visit
 * walks in topological order. The four-argument constructor stores values that q copies into a
 * builder.
 */
package app.compat2;

import C7.e_2;

import com.google.android.gms.internal.ads.U8;
import com.google.android.gms.internal.ads.a9;
import com.google.android.gms.internal.ads.b9;
import com.google.android.gms.internal.ads.c9;
import com.google.android.gms.internal.ads.ka;
import com.google.android.gms.internal.ads.la;
import com.google.android.gms.internal.ads.oR;
import com.google.android.gms.internal.ads.pa;
import com.google.android.gms.internal.ads.qa;
import com.google.android.gms.internal.ads.v9;

import java.io.InterruptedIOException;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import t.j_2;

public final class Dispatcher implements U8 {
    public Object executorService;
    public final Object readyAsyncCalls;
    public final Object runningAsyncCalls;
    public final Serializable runningSyncCalls;

    public Dispatcher(a9 source, String key, v9 kind, String value) {
        this.executorService = source;
        this.readyAsyncCalls = key;
        this.runningAsyncCalls = kind;
        this.runningSyncCalls = value;
    }
    /**
     * Variant 2 leaves executorService null so executorService() builds the pool on first use.
     */
    public Dispatcher(int variant) {
        switch (variant) {
            case 2:
                this.readyAsyncCalls = new ArrayDeque<>();
                this.runningAsyncCalls = new ArrayDeque<>();
                this.runningSyncCalls = new ArrayDeque<>();
                return;
            default:
                this.executorService = new Q.c_2(10);
                this.readyAsyncCalls = new j_2<>();
                this.runningAsyncCalls = new ArrayList<>();
                this.runningSyncCalls = new HashSet<>();
                return;
        }
    }

    /**
     * Depth-first topological sort: sorted collects finished nodes, and visited holds only the
     * nodes on the current recursion path. Example: if A depends on B and B on A, visit(A) marks
     * A, recurses into B, reaches A again while it is still on the path and throws. Without a
     * cycle, B is appended before A.
     */
    public void visit(Object node, ArrayList sorted, HashSet visited) {

        if (sorted.contains(node)) return; // Node has already been processed

        if (visited.contains(node))
            throw new RuntimeException("This graph contains cyclic dependencies");

        visited.add(node);  //track visited nodes during the current recursion stack (to detect cycles)

        // A missing key gives null, so a node with no entry is treated as a leaf.
        ArrayList dependencies = (ArrayList) ((j_2) readyAsyncCalls).getOrDefault(node, null);

        if (dependencies != null) {
            int size = dependencies.size();
            for (int i = 0; i < size; i++)
                visit(dependencies.get(i), sorted, visited);
        }

        visited.remove(node);  //node leaves the current recursion stack
        sorted.add(node);  //add node to the sorted list after its dependencies
    }

    /**
     * Returns the current executor service.
     * It lazily creates the service if it doesn't exist.
     */
    public synchronized ExecutorService executorService() {

        // The check runs under the method's lock, so concurrent callers get the same pool. Core
        // size 0, no upper bound and a SynchronousQueue mean each task goes to an idle thread or a
        // new one, and idle threads exit after 60 seconds.
        if ((ThreadPoolExecutor) executorService == null) {
            executorService = new ThreadPoolExecutor(0,
                    Integer.MAX_VALUE,
                    60L,
                    TimeUnit.SECONDS,
                    new SynchronousQueue<>(),
                    new z7.a_2(z7.b_2.g + " Dispatcher", false)
            );
        }
        return (ThreadPoolExecutor) executorService;
    }

    public void finish(ArrayDeque queue, Object call) {
        synchronized (this) {
            // Removal happens under the lock, but promotion runs after the lock is released so
            // that waiting calls can fill the freed slot.
            if (!queue.remove(call)) throw new AssertionError("Call wasn't in-flight!");
        }
        promoteAndExecute();
    }

    public void finishCall(e_2.a_2 call) {
        // Undoes the per-host increment made when the call was promoted.
        call.x.decrementAndGet();
        finish((ArrayDeque) runningAsyncCalls, call);
    }

    public void promoteAndExecute() {
        ArrayList arrayList = new ArrayList<>();

        synchronized (this) {
            Iterator it = ((ArrayDeque) readyAsyncCalls).iterator();

            while (it.hasNext()) {
                e_2.a_2 call = (e_2.a_2) it.next();

                // The global limit of 64 ends the scan, since no later call could start either.
                // The per-host limit of 5 only skips this call, which stays in the ready queue for
                // a later pass.
                if (((ArrayDeque) runningAsyncCalls).size() >= 64) break; // max capacity
                if (call.x.get() >= 5) continue; // host max capacity

                it.remove();
                call.x.incrementAndGet();
                arrayList.add(call);
                ((ArrayDeque) runningAsyncCalls).add(call);
            }

            runningCallsCount();
        }

        int size = arrayList.size();

        for (int i = 0; i < size; i++) {
            e_2.a_2 asyncCall = (e_2.a_2) arrayList.get(i);
            ExecutorService executorService = executorService();

            e_2 call = asyncCall.this$0;

            try {
                try {
                    ((ThreadPoolExecutor) executorService).execute(asyncCall);
                    continue;
                } catch (RejectedExecutionException e) {

                    // A rejected call is failed with an InterruptedIOException wrapping the cause,
                    // then released via finishCall, which removes it from the running queue and
                    // promotes again.
                    InterruptedIOException interruptedIOException = new InterruptedIOException("executor rejected");
                    interruptedIOException.initCause(e);

                    call.m(interruptedIOException);
                    asyncCall.y.d(interruptedIOException);
                }
            } catch (Throwable error) {
                // Frees the slot even when the failure handling throws, then rethrows.
                call.L.x.finishCall(asyncCall);
                throw error;
            }
            call.L.x.finishCall(asyncCall);
        }
    }

    public synchronized int runningCallsCount() {
        return ((ArrayDeque) runningAsyncCalls).size() + ((ArrayDeque) runningSyncCalls).size();
    }

    @Override
    public void q(pa builder) {
        // Copies executorService into a nested value taken from the builder and stores that value
        // back.
        oR firstBuilder = (b9) builder.y.N().t();
        firstBuilder.o();
        c9.I((c9) firstBuilder.y, (a9) executorService);
        builder.o();
        qa.I(builder.y, (c9) firstBuilder.m());


        // The second nested value receives readyAsyncCalls and runningAsyncCalls, and
        // runningSyncCalls is set on the builder directly. These casts hold only after the
        // four-argument constructor.
        oR secondBuilder = (ka) builder.y.O().t();
        secondBuilder.o();
        la.H((la) secondBuilder.y, (String) readyAsyncCalls);
        v9 kind = (v9) runningAsyncCalls;
        secondBuilder.o();
        la.E((la) secondBuilder.y, kind);
        builder.o();
        qa.H(builder.y, (la) secondBuilder.m());
        builder.o();
        qa.E(builder.y, (String) runningSyncCalls);
    }
}
