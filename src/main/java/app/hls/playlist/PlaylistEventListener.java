/*
 * Callbacks for a playlist change and for a playlist load error; the error callback returns a
 * boolean.
 */
package app.hls.playlist;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.LoadErrorInfo;

public interface PlaylistEventListener {

    void onPlaylistChanged();
    boolean onPlaylistError(Uri url, LoadErrorInfo error, boolean exclude);

}
