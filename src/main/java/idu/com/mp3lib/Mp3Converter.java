/*
 * Reads the WAV file's RIFF header up to the data chunk, then streams the samples through a LAME
 * encoder one buffer at a time. Each encoded piece is written to the MP3 file, and at the end the
 * encoder's remaining frames are flushed. try-with-resources closes both streams and the finally
 * block closes the encoder, also when an error is thrown.
 */
package idu.com.mp3lib;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.sound.sampled.AudioFormat;

/**
 * Encodes a 16-bit PCM WAV recording to MP3 (128 kbit/s, constant bitrate) with the LAME encoder.
 */
public final class Mp3Converter {

    /**
     * Encodes the samples of the WAV file at wavPath into a new MP3 file at mp3Path, as
     * little-endian 16-bit PCM of the given channel count (1 or 2). The rate is given in frames of
     * two 16-bit samples a second, as the player service passes it (sample rate / (2 / channels)):
     * 22050 for 44100 Hz mono, 44100 for 44100 Hz stereo.
     */
    public static void convert(int rate, Integer channels, String wavPath, String mp3Path) throws IOException {
        // 2 / channels is integer division: it gives 2 for mono and 1 for stereo, so a rate of
        // 22050 with one channel becomes 44100 Hz; only 1 and 2 channels give the intended factor.
        int sampleRate = rate * (2 / channels);
        // Signed 16-bit samples with big-endian false, which matches the little-endian PCM layout
        // of WAV data.
        AudioFormat format = new AudioFormat(sampleRate, 16, channels, true, false);
        LameEncoder encoder = new LameEncoder(format, 128, channels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO, LameEncoder.QUALITY_MIDDLE, false);
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(wavPath)));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(mp3Path))) {
            long dataLength = skipToData(in);
            byte[] pcm = new byte[encoder.getPCMBufferSize()];
            byte[] mp3 = new byte[encoder.getMP3BufferSize()];
            long remaining = dataLength;
            int read;
            // remaining is -1 when the header gives no data length; full buffers are then read
            // until end of file. Otherwise each read is capped at the bytes still left, so chunks
            // after the data are not encoded.
            while (remaining != 0 && (read = in.read(pcm, 0, (int) Math.min(pcm.length, remaining < 0 ? pcm.length : remaining))) > 0) {
                if (remaining > 0) {
                    remaining -= read;
                }
                int encoded = encoder.encodeBuffer(pcm, 0, read, mp3);
                out.write(mp3, 0, encoded);
            }
            // encodeFinish flushes the samples the encoder still holds; without it the end of the
            // recording would be missing from the MP3.
            int encoded = encoder.encodeFinish(mp3);
            out.write(mp3, 0, encoded);
        } finally {
            encoder.close();
        }
    }

    /**
     * Reads the RIFF header up to the start of the sample data and returns the length of the data
     * chunk, or -1 when it is not set (the rest of the file is data).
     */
    private static long skipToData(DataInputStream in) throws IOException {
        byte[] id = new byte[4];
        in.readFully(id);
        if (!"RIFF".equals(new String(id, "US-ASCII"))) {
            throw new IOException("Not a WAV file");
        }
        in.readFully(id); // RIFF size
        in.readFully(id);
        if (!"WAVE".equals(new String(id, "US-ASCII"))) {
            throw new IOException("Not a WAV file");
        }
        while (true) {
            try {
                in.readFully(id);
            } catch (EOFException e) {
                throw new IOException("WAV file without data");
            }
            // Chunk sizes are little-endian while readInt reads big-endian, so the bytes are
            // reversed and widened as unsigned: bytes 10 00 00 00 give 16.
            long size = Integer.toUnsignedLong(Integer.reverseBytes(in.readInt()));
            if ("data".equals(new String(id, "US-ASCII"))) {
                // A size of 0 or 0xFFFFFFFF is taken as unset and returned as -1, which makes
                // convert read to end of file.
                return size == 0 || size == 0xFFFFFFFFL ? -1 : size;
            }
            // Chunks are padded to an even length.
            in.skipBytes((int) (size + (size & 1)));
        }
    }
}
