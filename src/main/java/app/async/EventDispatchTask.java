/*
 * Resolves the task queue from the service's x field at run time, builds a fresh client handle,
 * and queues an EventRequestTask carrying the event name, origin, flag and callback.
 */
package app.async;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

/**
 * Queues an event request for the measurement service of the given AppMeasurementDynamiteService.
 */
public final class EventDispatchTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final com.google.android.gms.internal.measurement.l0_2 callback;
    public final boolean enabled;
    public final String eventName;
    public final String origin;

    /**
     * The resultScreenNeeded argument is kept as the enabled field and passed on unchanged.
     */
    public EventDispatchTask(AppMeasurementDynamiteService service, com.google.android.gms.internal.measurement.l0_2 callback,
            String eventName, String origin, boolean resultScreenNeeded) {
        this.service = service;
        this.callback = callback;
        this.eventName = eventName;
        this.origin = origin;
        this.enabled = resultScreenNeeded;
    }

    @Override
    public final void run() {
        // The queue is looked up on each run rather than in the constructor, so the queue current
        // at execution time receives the task.
        TaskQueue taskQueue = PlatformAdapter.getMeasurementService(this.service.x);
        // false is passed to createClientHandle, and each run makes a new handle.
        ClientHandle clientHandle = taskQueue.createClientHandle(false);
        boolean enabled = this.enabled;
        com.google.android.gms.internal.measurement.l0_2 callback = this.callback;
        String eventName = this.eventName;
        String origin = this.origin;
        taskQueue.enqueue(new EventRequestTask(taskQueue, eventName, origin, clientHandle, enabled, callback));
    }
}
