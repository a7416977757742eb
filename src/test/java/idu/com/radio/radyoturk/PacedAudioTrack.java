/*
 * A Robolectric shadow of AudioTrack that models a playback head. While playing, frames count up
 * with SystemClock.uptimeMillis, Robolectric's looper clock; pause stops the count, and the head
 * never passes the frames written. Writes are cut to the buffer's free space, so a writer that
 * fills the buffer has to wait for the head to move. play, pause and flush keep the three fields
 * consistent, and getPlaybackHeadPosition reports played().
 */
package idu.com.radio.radyoturk;

import android.media.AudioTrack;
import android.os.SystemClock;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * A device's audio track plays its buffer at the sample rate; Robolectric's takes a whole stream at
 * once. This one plays in the looper clock's time and takes no more than its buffer holds, so the
 * player decodes a stream at the pace a device plays it.
 */
@Implements(AudioTrack.class)
public class PacedAudioTrack extends ShadowAudioTrack {
    @RealObject
    private AudioTrack track;
    /** Bytes taken since the last flush; frames played before the last play; when it played (-1: paused). */
    private long written;
    private long playedBefore;
    private long playingSince = -1;

    private long played() {
        long frames = playedBefore;
        if (playingSince >= 0) {
            // At 44100 Hz, 500 ms since play adds 500 × 44100 / 1000 = 22050 frames.
            frames += (SystemClock.uptimeMillis() - playingSince) * track.getSampleRate() / 1000;
        }
        // The head cannot pass the data written: with 1000 frames written and 22050 elapsed, the
        // result is 1000.
        return Math.min(frames, written / track.getFormat().getFrameSizeInBytes());
    }

    private int room(int size) {
        int frameSize = track.getFormat().getFrameSizeInBytes();
        // Free bytes are the buffer's size minus the bytes written but not yet played. For
        // example, 4096 frames × 4 bytes = 16384, with 16384 written and 1000 frames played,
        // leaves 4000 bytes free.
        long free = (long) track.getBufferSizeInFrames() * frameSize - (written - played() * frameSize);
        // Rounded down to whole frames, never negative and never more than the caller offered.
        return (int) Math.max(0, Math.min(size, free - free % frameSize));
    }

    @Implementation
    @Override
    protected void play() {
        super.play();
        playingSince = SystemClock.uptimeMillis();
    }

    @Implementation
    protected void pause() {
        // Runs the real AudioTrack.pause rather than this shadow's method.
        Shadow.directlyOn(track, AudioTrack.class, "pause");
        // Folds the time played so far into playedBefore before the clock stops, so the head holds
        // its place while paused.
        playedBefore = played();
        playingSince = -1;
    }

    @Implementation
    @Override
    protected void flush() {
        super.flush();
        written = 0;
        playedBefore = 0;
        // The count restarts from zero after a flush, so a playing track's clock restarts now and
        // a paused one stays stopped.
        playingSince = playingSince >= 0 ? SystemClock.uptimeMillis() : -1;
    }

    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        return (int) played();
    }

    @Implementation
    @Override
    protected int native_write_byte(byte[] data, int offset, int size, int format, boolean blocking) {
        // Only room(size) bytes are passed on. A negative result, an error code, is returned but
        // not counted as written.
        int taken = super.native_write_byte(data, offset, room(size), format, blocking);
        written += Math.max(0, taken);
        return taken;
    }

    @Implementation
    @Override
    protected int native_write_native_bytes(ByteBuffer data, int position, int size, int format, boolean blocking) {
        int taken = super.native_write_native_bytes(data, position, room(size), format, blocking);
        written += Math.max(0, taken);
        return taken;
    }
}
