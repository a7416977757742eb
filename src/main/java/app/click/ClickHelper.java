package app.click;

/**
 * Helper slot of the main screen; the screen only holds it and lets go of it in clear().
 */
public final class ClickHelper {
}
