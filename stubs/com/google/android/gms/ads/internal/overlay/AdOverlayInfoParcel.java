// Stand-in for Google Mobile Ads (not served): AdOverlayInfoParcel, what an ad overlay shows.
// The stand-in serves no ads, so none is ever made.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import adclick.AdClickListener;
import adoverlay.LaunchIntentInfo;

import com.google.android.gms.internal.ads.vr;

public final class AdOverlayInfoParcel implements Parcelable {
    /** The link to open, if the overlay opens a link. */
    public LaunchIntentInfo x;
    public AdClickListener y;
    /** The overlay's own content, if it has any. */
    public Object z;
    /** Gives the activity the ad runs in. */
    public ActivityHolder A;
    /** Where the link opens. */
    public Object F;
    /** Overlay type; 4 opens a link. */
    public int H;
    public VersionInfo J;
    public vr R;

    public interface ActivityHolder {
        Activity f();
    }

    /** Which SDK build made the overlay. */
    public static final class VersionInfo {
        /** Whether the overlay runs from the client library. */
        public boolean A_3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the overlay type is written, and there is no CREATOR to read it back; the SDK's
        // parcel writes every field.
        dest.writeInt(H);
    }
}
