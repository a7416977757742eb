// Stand-in for play-services-base's TaskApiCall as built by TaskApiCall.Builder.build() (not
// served).
package app.apicall;

import com.google.android.gms.common.Feature;

public final class ConfiguredCall {
    public final Object action;
    public final Feature[] features;
    public final boolean autoResolveMissingFeatures;
    public final int methodKey;

    public ConfiguredCall(ApiCall.Builder builder, Feature[] features, boolean autoResolveMissingFeatures, int methodKey) {
        this.action = builder.action;
        this.features = features;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
        this.methodKey = methodKey;
    }
}
