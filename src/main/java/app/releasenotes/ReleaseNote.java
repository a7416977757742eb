/*
 * Plain data for one release note: HTML title and summary, optional icon, version range and rank.
 */
package app.releasenotes;

import android.graphics.drawable.Drawable;

public final class ReleaseNote {
    public String html;
    public Drawable icon;
    public String summary;
    public long minVersion;
    public long maxVersion;
    public byte rank;
    public ReleaseNote() {
    }
}
