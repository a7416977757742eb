// Stand-in for GMS measurement's request parameters (not served): only where the request came from.
package app.async;

public class RequestParams {
    public final Object source;

    public RequestParams(Object source) {
        this.source = source;
    }
}
