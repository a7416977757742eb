/*
 * Abstract GoogleApiClient subclass that declares nothing of its own.
 */
package app.ads;

public abstract class ApiClientBase extends com.google.android.gms.common.api.GoogleApiClient {
}
