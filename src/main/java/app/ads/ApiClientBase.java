package app.ads;

/**
 * Adds nothing to its base class.
 */
public class ApiClientBase extends com.google.android.gms.common.api.c_2 {
}
