/*
 * Lets playback resources be freed through one call, without the caller knowing the implementing
 * type.
 */
package app.dispatch;

/**
 * Something that holds playback resources and gives them up on release().
 */
public interface PlaybackHost {
    void release();
}
