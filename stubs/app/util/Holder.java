// Stand-in for Firebase data transport's component factory (dagger Factory as the transport
// runtime packs it; not served): a provider the component graph builds.
package app.util;

import provision.InstanceProvider;

public interface Holder extends InstanceProvider {
}
