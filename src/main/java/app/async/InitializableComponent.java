/*
 * Tracks one-time initialization of a measurement component and counts created and initialized
 * components on the owning AnalyticsCore.
 */
package app.async;

import app.core.MeasurementManager;

/**
 * Initializable and execution-status-guarded measurement manager/component.
 *
 */
public abstract class InitializableComponent extends MeasurementManager {
    public boolean initialized;

    public InitializableComponent(AnalyticsCore analyticsCore) {
        super(analyticsCore);
        ((AnalyticsCore) owner).componentCount++;
    }

    public final void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // A false result from performInit marks the component initialized and bumps the counter.
        // On true the flag stays false, so initialize may be called again.
        if (!performInit()) {
            ((AnalyticsCore) owner).initializedComponentCount.incrementAndGet();
            initialized = true;
        }
    }

    public abstract boolean performInit();
}
