/*
 * Applies a consent state to its owner when the task runs, then stores that state with the
 * captured time and flag, and finally notifies the owner using both the applied state and the
 * second state, in that order.
 */
package app.async;

public final class ForwardTask implements Runnable {
    public final ConsentState event;
    public final long timeMillis;
    public final boolean flag;
    public final ConsentState secondEvent;
    public final AnalyticsDelegate owner;

    public ForwardTask(AnalyticsDelegate owner, ConsentState event, long timeMillis, boolean flag, ConsentState secondEvent) {
        this.event = event;
        this.timeMillis = timeMillis;
        this.flag = flag;
        this.secondEvent = secondEvent;
        this.owner = owner;
    }

    @Override
    public final void run() {
        AnalyticsDelegate owner = this.owner;
        ConsentState event = this.event;
        owner.applyConsent(event);
        boolean flag = this.flag;
        // The fourth argument is fixed to false for every forwarded task.
        AnalyticsDelegate.storeConsent(this.owner, this.event, this.timeMillis, false, flag);
        AnalyticsDelegate.notifyConsentChange(owner, event, this.secondEvent);
    }
}
