/*
 * An empty hook called before a notification channel is built; calling it has no effect.
 */
package setup;

/**
 * Called before a notification channel is built; there is nothing to prepare, the channel
 * classes are part of the platform from API 26 on.
 */
public final class ChannelSetup {

    public static void ensureInitialized() {
    }
}
