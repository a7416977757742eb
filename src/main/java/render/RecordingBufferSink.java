/*
 * Taps the decoded PCM stream for recording. TeeAudioProcessor calls flush when the audio format
 * is set and handleBuffer with each buffer of samples. The sink writes only while the service's
 * static playbackPending flag is set and a cache file exists.
 */
package render;

import com.google.android.exoplayer2.audio.TeeAudioProcessor;

import app.ads.ErrorReporter;
import idu.com.radio.radyoturk.service.RadioPlayerService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Receives the decoded PCM of the stream: keeps the format in the service (errorCount holds the
 * channel count, retryCount the sample rate, as the WAV header is written from them) and, while a
 * recording is pending, appends the samples to the service's recording file after 44 bytes left
 * for that header.
 */
public final class RecordingBufferSink implements TeeAudioProcessor.AudioBufferSink {
    public final RadioPlayerService service;

    public RecordingBufferSink(RadioPlayerService service) {
        this.service = service;
    }

    @Override
    public void flush(int sampleRateHz, int channelCount, int encoding) {
        service.errorCount = channelCount;
        service.retryCount = sampleRateHz;
    }

    @Override
    public void handleBuffer(ByteBuffer buffer) {
        File file = service.cacheFile;
        if (!RadioPlayerService.playbackPending || file == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            // The append-mode stream has just created any missing file, so a length of 0 marks a
            // fresh recording, which gets its header space before the first samples.
            if (file.length() == 0L) {
                out.write(new byte[44]);
            }
            // Writes from the buffer's position to its limit; the file is opened and closed again
            // for every buffer.
            out.getChannel().write(buffer);
        } catch (IOException e) {
            // A failed write is reported and that buffer is dropped; later buffers are still
            // tried.
            ErrorReporter.report(service.getApplication(), e);
        }
    }
}
