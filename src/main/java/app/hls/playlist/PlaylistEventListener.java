package app.hls.playlist;

import android.net.Uri;

import loaderrors.LoadErrorDetails;

/**
 * Callbacks for playlist changes and per-URL load errors.
 */
public interface PlaylistEventListener {

    void onPlaylistChanged();
    boolean onPlaylistError(Uri url, LoadErrorDetails error, boolean exclude);

}
