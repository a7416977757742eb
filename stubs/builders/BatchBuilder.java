// Stand-in for Firebase data transport (not served): a request builder that collects a batch and
// can be reset to empty.
package builders;

import request.RequestConfig;

public interface BatchBuilder extends RequestConfig.Builder {
    void reset();

    /** Makes batch builders. */
    interface Factory {
    }
}
