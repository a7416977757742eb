// Stand-in for GMS measurement (app-measurement, not served): the service-side engine.
package app.measurement;

public interface MeasurementService {
    void prepare();

    Worker scheduler();

    void ensureReady();

    void handle(AppRecord app);

    /** The measurement worker thread. */
    interface Worker {
        void checkOnThread();
    }
}
