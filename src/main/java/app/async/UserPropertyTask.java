/*
 * Sends a conditional user property for a client handle to the measurement service through the
 * task queue, and sends null instead when isUnset is true.
 */
package app.async;

public final class UserPropertyTask implements Runnable {
    public final ConditionalUserProperty property;
    public final TaskQueue taskQueue;
    public final ClientHandle handle;
    public final boolean isUnset;

    @Override
    public final void run() {
        TaskQueue taskQueue = this.taskQueue;
        MeasurementService service = taskQueue.service;
        // With no service, the property is dropped after logging and onServiceCallCompleted is not
        // called.
        if (service == null) {
            taskQueue.getLogger().errorLog.log("Discarding data. Failed to send conditional user property to service");
            return;
        }
        ClientHandle handle = this.handle;
        ConditionalUserProperty property;
        if (this.isUnset) {
            property = null;
        } else {
            property = this.property;
        }
        taskQueue.sendToService(service, property, handle);
        taskQueue.onServiceCallCompleted();
    }

    /**
     * The handle, the flag and the first property are stored, and the property is ignored at run
     * time when isUnset is true.
     */
    public UserPropertyTask(TaskQueue taskQueue, ClientHandle handle, boolean isUnset, ConditionalUserProperty property, ConditionalUserProperty unused) {
        this.handle = handle;
        this.isUnset = isUnset;
        this.property = property;
        this.taskQueue = taskQueue;
    }
}
