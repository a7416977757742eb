/*
 * Static wrappers that each forward one argument to an Activity, MediaDescription.Builder or
 * StaticLayout.Builder method.
 */
package app.compat;

import android.app.Activity;
import android.media.MediaDescription;
import android.net.Uri;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

public final class UiCompat {
    public static void requestPermissions(
        Activity activity, String[] permissions) {
      // Uses the fixed request code 12345, so the matching onRequestPermissionsResult must check
      // for that value.
      activity.requestPermissions(permissions, 12345);
    }

    public static void setMediaUri(
        MediaDescription.Builder builder, Uri mediaUri) {
      builder.setMediaUri(mediaUri);
    }

    public static void setTextDirection(
        StaticLayout.Builder builder, TextDirectionHeuristic textDirection) {
      builder.setTextDirection(textDirection);
    }
}
