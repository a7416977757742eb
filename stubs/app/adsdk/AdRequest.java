// Stand-in for Google Mobile Ads (not served): AdRequest as the ad loaders see it, holding the
// SDK's internal request payload (opaque here).
package app.adsdk;

public final class AdRequest {
    public final Object requestData;

    public AdRequest(Object requestData) {
        this.requestData = requestData;
    }
}
