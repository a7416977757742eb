// Stand-in for GMS measurement's service client (not served): there is no measurement service
// here, so the client is never ready and service stays null.
package app.async;

public class TaskQueue {
    public MeasurementService service;
    public AnalyticsCore owner;
    private final Logger logger = new Logger();
    private final EventLogger eventLogger = new EventLogger();

    public void checkOnWorker() {
    }

    public void checkReady() {
        throw new IllegalStateException("Measurement service is not available");
    }

    public ClientHandle createClientHandle(boolean forReset) {
        return new ClientHandle();
    }

    public ClientHandle appInfo(boolean forReset) {
        return createClientHandle(forReset);
    }

    public EventLogger logger() {
        return eventLogger;
    }

    public void markServiceUsed() {
    }

    public void enqueue(Runnable task) {
        task.run();
    }

    public Logger getLogger() {
        return logger;
    }

    public void onServiceCallCompleted() {
    }

    /** Would bind the service again after a disconnect; there is no service to bind here. */
    public void reconnect() {
    }

    /** Hands a conditional user property (null: unset) to the service. */
    public void sendToService(MeasurementService service, ConditionalUserProperty property, ClientHandle app) {
    }

    /** The measurement core this client belongs to. */
    public AnalyticsCore core;
    private final ParamUtils utils = new ParamUtils();

    public boolean isConnected() {
        return service != null;
    }

    public EventLogger log() {
        return eventLogger;
    }

    /** Would restart the idle-disconnect timer of a bound service; nothing is bound here. */
    public void markActive() {
    }

    /** Would run the calls queued while connecting; enqueue runs every call at once here. */
    public void flushPending() {
    }

    public AppDescriptor getAppDescriptor(boolean forReset) {
        return new AppDescriptor();
    }

    public ClientHandle createHandle(boolean forReset) {
        return createClientHandle(forReset);
    }

    public void post(Runnable task) {
        enqueue(task);
    }

    public boolean isServiceAvailable() {
        return service != null;
    }

    /** Only a local service would be used; there is none here. */
    public boolean usesRemoteService() {
        return false;
    }

    public ParamUtils getUtils() {
        return utils;
    }

    public ParamUtils environment() {
        return utils;
    }

    /** Would unbind and bind the service again; nothing is bound here. */
    public void reset(boolean fromService) {
    }

    public void onConsentSent() {
        markActive();
    }
}
