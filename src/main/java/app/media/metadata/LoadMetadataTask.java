/*
 * The builder update runs under a lock on the manager's app object, and metadataBuilder and
 * currentItem are shared by every task on the manager. An update for the same station adds to the
 * existing builder, while a new station starts an empty one. The icon fetch and art load run
 * outside the lock, and updateTimestamp comes last so the published time follows all the changes.
 */
package app.media.metadata;

import android.support.v4.media.MediaMetadataCompat;

import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.gms.internal.ads.Qm;

import app.data.CompositeKey;
import app.data.Radio;

import idu.com.radio.radyoturk.preferences.PreferencesManager;

/**
 * Builds the metadata of the current station on the metadata thread: station name and icon, the
 * song from ICY or ID3 metadata ("artist - title"), the bitrate, and album art from the art cache;
 * then publishes it through MediaArtManager.updateTimestamp.
 */
public final class LoadMetadataTask implements Runnable {
    public final MediaArtManager manager;
    public final CompositeKey item;
    public final Qm placeholder;
    public final boolean useCache;
    public final IcyHeaders icyHeaders;
    public final IcyInfo icyInfo;
    public final TextInformationFrame textFrame;

    public LoadMetadataTask(MediaArtManager manager, CompositeKey item, Qm placeholder, boolean useCache, IcyHeaders icyHeaders, IcyInfo icyInfo, TextInformationFrame textFrame) {
        this.manager = manager;
        this.item = item;
        this.placeholder = placeholder;
        this.useCache = useCache;
        this.icyHeaders = icyHeaders;
        this.icyInfo = icyInfo;
        this.textFrame = textFrame;
    }

    @Override
    public final void run() {
        MediaArtManager m = manager;
        Radio radio = item.radio;
        // With no station the task returns before touching the shared builder or currentItem,
        // leaving the previous metadata as it was.
        if (radio == null) {
            return;
        }
        // The stream title is "artist - title"; a title without the separator is the title alone.
        String streamTitle = icyInfo != null ? icyInfo.title : textFrame != null ? textFrame.value : null;
        boolean sameItem;
        // Locking on m.app keeps the check of currentItem, its replacement and all builder writes
        // in one step, so another task holding the same lock never sees a half-written builder.
        synchronized (m.app) {
            // sameItem is true only when a builder already exists and the previous item had the
            // same key.
            sameItem = m.metadataBuilder != null && m.currentItem != null && m.currentItem.key == item.key;
            m.currentItem = item;
            // A different station gets a fresh builder, so keys from the old station's metadata do
            // not carry over.
            if (!sameItem) {
                m.metadataBuilder = new MediaMetadataCompat.Builder();
            }
            // ICY info wins over the ID3 frame when both exist. With neither, the values already
            // in placeholder are kept.
            if (streamTitle != null) {
                // Example: "Foo - Bar" has the separator at 3, so b gets "Foo" and a gets "Bar". "
                // - Bar" has it at 0, which is treated as no separator, so b is empty and a gets
                // the whole string, cleaned and trimmed.
                int separator = streamTitle.indexOf(" - ");
                placeholder.b = separator > 0 ? m.cleanTitle(streamTitle.substring(0, separator)).trim() : "";
                placeholder.a = m.cleanTitle(separator > 0 ? streamTitle.substring(separator + 3) : streamTitle).trim();
            }
            // Example: a bitrate of 128000 gives "128 kbps" by integer division; a bitrate of 0 or
            // less keeps the earlier placeholder.d.
            if (icyHeaders != null && icyHeaders.bitrate > 0) {
                placeholder.d = (icyHeaders.bitrate / 1000) + " kbps";
            }
            // Example: b "Foo" with a "Bar" gives "Foo - Bar". An empty b gives a alone, and an
            // empty a gives b alone. Both strings must be non-null, since isEmpty is called on
            // them.
            String song = placeholder.b.isEmpty() ? placeholder.a : placeholder.a.isEmpty() ? placeholder.b : placeholder.b + " - " + placeholder.a;
            // A status or error message replaces the song line.
            String subtitle = placeholder.e.isEmpty() ? song : placeholder.e;
            // putString replaces any earlier value for the same key, so repeated updates for one
            // station overwrite their fields.
            MediaMetadataCompat.Builder builder = m.metadataBuilder;
            builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, String.valueOf(item.key));
            builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, radio.name);
            builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, radio.name);
            builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, subtitle);
            // With no artist, the subtitle fills the artist slot, so it carries the song or status
            // line instead.
            builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, placeholder.b.isEmpty() ? subtitle : placeholder.b);
            builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, placeholder.c);
            // A null description, like a null website below it, is stored as an empty string.
            builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, radio.description != null ? radio.description : "");
            builder.putString("idu.com.radio.radyoturk.service.radioplayerservice.metadata.key.bitrate", placeholder.d);
            builder.putString("idu.com.radio.radyoturk.service.radioplayerservice.metadata.key.website", radio.website != null ? radio.website : "");
        }

        // The icon is fetched outside the lock on every run that has a logo, with the logo path
        // appended to the image base URL from preferences.
        if (radio.logo != null && !radio.logo.isEmpty()) {
            m.fetchDisplayIcon(PreferencesManager.getInstance(m.app).getImageUrl() + radio.logo);
        }

        // Art is looked up for a new song, or when useCache is off; a known song of the same
        // station keeps its art.
        if (!sameItem || streamTitle != null || !useCache) {
            // Art is only looked up when canFetchArt accepts the title. A missing URL or a failed
            // blocking load clears the art with setArt(null, null), so the previous song's art
            // does not linger.
            String artUrl = m.canFetchArt(placeholder.a) ? m.lookupCachedArtUrl(placeholder.b, placeholder.a) : null;
            if (artUrl == null || !m.loadArtBlocking(artUrl)) {
                m.setArt(null, null);
            }
        }
        // The wall-clock stamp is taken at the very end, after the icon and art steps, on every
        // path past the null-radio check.
        m.updateTimestamp(System.currentTimeMillis());
    }
}
