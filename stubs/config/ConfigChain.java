// Stand-in for Firebase data transport (not served): a chain of request configurators.
package config;

import request.RequestConfig;

public final class ConfigChain {

    public interface ScheduledTaskOwner {
        void configure(RequestConfig.Builder builder);
    }
}
