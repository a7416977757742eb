/*
 * Supplies playlist parsers. One is built from a multivariant playlist and the previous media
 * playlist, and the other is made without that context.
 */
package app.hls.playlist;

import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

public interface HlsParserFactory {

    ParsingLoadable.Parser<HlsPlaylist> createParser(HlsMultivariantPlaylist masterPlaylist, HlsMediaPlaylist previousPlaylist);
    ParsingLoadable.Parser<HlsPlaylist> createEmptyParser();

}
