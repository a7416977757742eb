/*
 * Fetches conditional properties from the measurement service on a worker thread and hands them
 * back through a shared AtomicReference. The runner holds the reference's monitor while it stores
 * a list and calls notify. A thread waiting on that same object therefore wakes once a value is in
 * place: the fetched list, or an empty one on failure.
 */
package app.async;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertiesTask implements Runnable {
    public final AtomicReference result;
    public final String origin;
    public final String name;
    public final ClientHandle handle;
    public final TaskQueue taskQueue;

    @Override
    public final void run() {
        synchronized (this.result) {
            try {
                MeasurementService service = this.taskQueue.service;
                // With no connection, the origin and name are logged and an empty list is stored,
                // so the waiter still gets a non-null result.
                if (service == null) {
                    this.taskQueue.getLogger().errorLog.logWithValues("(legacy) Failed to get conditional properties; not connected to service", null, this.origin, this.name);
                    this.result.set(Collections.emptyList());
                } else {
                    if (TextUtils.isEmpty(null)) {
                        ClientHandle handle = this.handle;
                        this.result.set(service.getConditionalProperties(this.origin, this.name, handle));
                    } else {
                        this.result.set(service.getConditionalPropertiesForApp(null, this.origin, this.name));
                    }
                    // The queue is told only after a call returned without a RemoteException.
                    this.taskQueue.onServiceCallCompleted();
                }
            } catch (RemoteException remoteException) {
                this.taskQueue.getLogger().errorLog.logWithValues("(legacy) Failed to get conditional properties; remote exception", null, this.origin, remoteException);
                this.result.set(Collections.emptyList());
            } finally {
                // This sits in finally so the waiter is woken on every path, including the error
                // ones.
                this.result.notify();
            }
        }
    }

    public ConditionalPropertiesTask(TaskQueue taskQueue, AtomicReference atomicReference, String origin, String name, ClientHandle clientHandle) {
        this.result = atomicReference;
        this.origin = origin;
        this.name = name;
        this.handle = clientHandle;
        this.taskQueue = taskQueue;
    }
}
