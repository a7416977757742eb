package app.ads;

/**
 * Adds nothing to DialogHandlerBase.
 */
public final class DialogHandler extends DialogHandlerBase {

}
