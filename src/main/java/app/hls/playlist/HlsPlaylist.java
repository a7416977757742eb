/*
 * Abstract base for parsed playlists. It keeps the base URI, the tag lines and the
 * independent-segments flag, and it implements FilterableManifest so that subclasses supply the
 * filtered copy.
 */
package app.hls.playlist;

import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.offline.FilterableManifest;

public abstract class HlsPlaylist implements FilterableManifest<HlsPlaylist> {

    public final String baseUri;
    public final List<String> tags;
    public final boolean hasIndependentSegments;

    public HlsPlaylist(String baseUri, List<String> tags, boolean hasIndependentSegments) {
        this.baseUri = baseUri;
        // This is a read-only view of the caller's list, not a copy, so later changes to that list
        // still show through tags.
        this.tags = Collections.unmodifiableList(tags);
        this.hasIndependentSegments = hasIndependentSegments;
    }
    
}
