// Stand-in for Firebase's TransportRegistrar (not served): there is no data transport runtime
// here, so no transport factory can be made.
package com.google.firebase.datatransport;

import components.InstanceContainer;

public final class TransportRegistrar {
    public static Object c(InstanceContainer container) {
        // Every call throws here; the library's registrar returns a TransportFactory.
        throw new UnsupportedOperationException("Firebase data transport is not available");
    }
}
