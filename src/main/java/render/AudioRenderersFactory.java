/*
 * Builds the two renderers the player runs for an audio-only stream: a metadata renderer and a
 * codec-based audio renderer whose sink passes every decoded buffer through a tee into
 * RecordingBufferSink. Each call builds a new sink, tee and recording sink, so every player gets
 * its own. The video and text listeners it receives are ignored, so no renderers exist for them.
 */
package render;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.audio.TeeAudioProcessor;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import idu.com.radio.radyoturk.service.RadioPlayerService;

/**
 * Renderers for a radio: no video or text, renderer 0 reads the stream metadata (ICY, ID3) and
 * renderer 1 plays the audio, so the audio track selection is at index 1. The audio passes a tee
 * that hands the decoded samples to the service's recording.
 */
public final class AudioRenderersFactory implements RenderersFactory {
    public final Context context;

    public AudioRenderersFactory(Context context, Object lock) {
        // The context is later cast to RadioPlayerService for the recording sink, so only the
        // service itself may be passed here.
        this.context = context;
    }

    @Override
    public final Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener, AudioRendererEventListener audioRendererEventListener, TextOutput textRendererOutput, MetadataOutput metadataRendererOutput) {
        // The array order is the renderer index, so moving an entry shifts the audio renderer off
        // index 1. Metadata output is delivered on the event handler's looper, and the tee is the
        // sink's only processor, so the recording gets the samples as they are played.
        return new Renderer[]{
                new MetadataRenderer(metadataRendererOutput, eventHandler.getLooper()),
                new MediaCodecAudioRenderer(context, MediaCodecSelector.DEFAULT, eventHandler, audioRendererEventListener,
                        new DefaultAudioSink.Builder(context).setAudioProcessors(new AudioProcessor[]{
                                new TeeAudioProcessor(new RecordingBufferSink((RadioPlayerService) context))}).build())
        };
    }
}
