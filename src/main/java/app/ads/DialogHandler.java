package app.ads;

/**
 * Adds nothing to DialogHandlerBase.
 */
public final class DialogHandler extends com.google.android.gms.internal.common.zzi {

}
