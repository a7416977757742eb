// Stand-in for GMS measurement's component base (not served): a part of the measurement core that
// is set up once.
package app.async;

public abstract class CoreComponent {
    public final AnalyticsCore core;

    public CoreComponent(AnalyticsCore core) {
        this.core = core;
    }

    public abstract boolean performInit();
}
