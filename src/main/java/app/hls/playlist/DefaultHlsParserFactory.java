/*
 * Builds ExoPlayer HLS playlist parsers. createParser hands the multivariant playlist and the
 * previous media playlist to HlsPlaylistParser. createEmptyParser passes
 * HlsMultivariantPlaylist.EMPTY and no previous playlist, for a load that has neither.
 */
package app.hls.playlist;

import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

public final class DefaultHlsParserFactory implements HlsParserFactory {
    
    @Override
    public final ParsingLoadable.Parser<HlsPlaylist> createParser(HlsMultivariantPlaylist masterPlaylist, HlsMediaPlaylist previousPlaylist) {
        return new HlsPlaylistParser(masterPlaylist, previousPlaylist);
    }

    @Override
    public final ParsingLoadable.Parser<HlsPlaylist> createEmptyParser() {
        return createParser(HlsMultivariantPlaylist.EMPTY, null);
    }
    
}
