// Stand-in for Google Mobile Ads (not served): RequestConfiguration.
package ads.core;

import java.util.ArrayList;
import java.util.List;

public final class RequestConfiguration {
    /** Devices that get test ads. */
    public final ArrayList testDeviceIds;

    /** kind: the SDK's child-directed setting (-1 unspecified); the stand-in keeps only the ids. */
    public RequestConfiguration(int kind, List<String> testDeviceIds) {
        this.testDeviceIds = new ArrayList(testDeviceIds);
    }
}
