package app.ads;

/**
 * Adds nothing to the basement library's internal Handler (zzi).
 */
public final class DialogHandler extends com.google.android.gms.internal.common.zzi {

}
