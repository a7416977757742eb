/*
 * Wraps each parser that a DefaultHlsParserFactory creates in a FilteringManifestParser that holds
 * the stored stream keys. A playlist parsed through it is therefore narrowed to the streams those
 * keys select, using the playlist's FilterableManifest copy. Both methods first ask the default
 * factory for the inner parser and only then wrap it.
 */
package app.hls.playlist;

import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.util.List;

import com.google.android.exoplayer2.offline.FilteringManifestParser;
import com.google.android.exoplayer2.offline.StreamKey;

public final class FilteringHlsParserFactory implements HlsParserFactory {

    public final DefaultHlsParserFactory defaultFactory;
    public final List<StreamKey> streamKeys;

    /**
     * The raw List is stored as List<StreamKey>, so its elements are expected to be StreamKey
     * instances. The list is kept as given, not copied, so later changes by the caller reach
     * parsers created afterwards.
     */
    public FilteringHlsParserFactory(DefaultHlsParserFactory defaultFactory, List streamKeys) {
        this.defaultFactory = defaultFactory;
        this.streamKeys = streamKeys;
    }

    @Override
    public final ParsingLoadable.Parser<HlsPlaylist> createParser(HlsMultivariantPlaylist masterPlaylist, HlsMediaPlaylist previousPlaylist) {
        return new FilteringManifestParser<>(defaultFactory.createParser(masterPlaylist, previousPlaylist), streamKeys);
    }

    @Override
    public final ParsingLoadable.Parser<HlsPlaylist> createEmptyParser() {
        return new FilteringManifestParser<>(defaultFactory.createEmptyParser(), streamKeys);
    }
    
}
