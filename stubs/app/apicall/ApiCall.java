// Stand-in for play-services-base's TaskApiCall (not served): the builder of one remote call.
package app.apicall;

import com.google.android.gms.common.Feature;

public final class ApiCall {
    public static final class Builder<A, T> {
        public boolean enabled;
        public int code;
        public Object action;
        public Feature[] features;
    }
}
