// Stand-in for the UMP consent SDK (not served): its component registry under the name the ad
// manager uses; the same registry as tasks.ConsentRegistry.
package ads.tasks;

import android.content.Context;

import tasks.ConsentRegistry;

public final class ConsentComponents {
    private final ConsentRegistry registry;

    private ConsentComponents(ConsentRegistry registry) {
        this.registry = registry;
    }

    public static ConsentComponents get(Context context) {
        return new ConsentComponents(ConsentRegistry.from(context));
    }

    public ConsentState consentState() {
        return new ConsentState(registry.getConsentInfo());
    }
}
