// Stand-in for GMS measurement's service client (not served): there is no measurement service
// here, so the client is never ready.
package app.async;

public class TaskQueue {
    public void checkOnWorker() {
    }

    public void checkReady() {
        throw new IllegalStateException("Measurement service is not available");
    }
}
