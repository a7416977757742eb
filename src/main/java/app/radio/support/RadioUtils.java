/*
 * Static helpers with no shared state: copying LongSparseArray values into a list, rendering and
 * tinting vector drawables, formatting and parsing dates with SimpleDateFormat, and folding
 * Turkish letters to an uppercase key.
 */
package app.radio.support;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import androidx.collection.LongSparseArray;

public final class RadioUtils {

    /**
     * Values come out in index order, which for LongSparseArray is ascending key order; the list
     * is raw, so callers cast elements themselves.
     */
    public static ArrayList toList(final LongSparseArray sparseArray) {
        final ArrayList arrayList = new ArrayList<>(sparseArray.size());
        for (int i = 0; i < sparseArray.size(); i++) {
            arrayList.add(sparseArray.valueAt(i));
        }
        return arrayList;
    }

    public static Bitmap drawableToBitmap(
            VectorDrawableCompat drawable,
            Integer color,
            Integer width,
            Integer height
    ) {
        // A null width or height falls back to the drawable's intrinsic size on that axis alone.
        int bitmapWidth;
        if (width != null) {
            bitmapWidth = width;
        } else {
            bitmapWidth = drawable.getIntrinsicWidth();
        }

        int bitmapHeight;
        if (height != null) {
            bitmapHeight = height;
        } else {
            bitmapHeight = drawable.getIntrinsicHeight();
        }

        final Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // Bounds cover the whole canvas so the vector scales to the requested size; the tint
        // changes the drawable passed in, not a copy.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        if (color != null) {
            DrawableCompat.setTint(drawable, color);
        }
        drawable.draw(canvas);
        return bitmap;
    }

    public static String formatDate(Long dateMs) {
        String dateText = "";
        // Zero or negative times give an empty string; others are shown in the default time zone
        // with a two-digit year and a 24-hour clock.
        if (dateMs > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dateMs);
            final SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yy HH:mm");
            dateText = sdf.format(calendar.getTime());
        }
        return dateText;
    }

    public static VectorDrawableCompat getTintedDrawable(
            final Context context,
            final Integer resourceId,
            final Integer colorInt
    ) {
        final VectorDrawableCompat drawable = VectorDrawableCompat.create(context.getResources(), resourceId, context.getTheme());
        if (drawable != null) {
            if (colorInt != null) {
                // mutate gives this drawable its own state, so the SRC_IN filter, which keeps the
                // shape's alpha and replaces its colour, does not reach other drawables loaded
                // from the same resource.
                drawable.mutate();
                drawable.setColorFilter(colorInt, PorterDuff.Mode.SRC_IN);
            }
        }
        return drawable;
    }

    public static String toAsciiUpperCase(final String input) {
        String output = "";
        if (input != null && !input.isEmpty()) {
            // Null or empty input gives "". The listed letters are replaced before uppercasing
            // with the English locale, so "ığ" becomes "ig" then "IG"; letters not listed, such as
            // ö, are only uppercased.
            output = input.replace("Ç", "C")
                    .replace("Ğ", "G")
                    .replace("İ", "I")
                    .replace("Ş", "S")
                    .replace("ç", "c")
                    .replace("ğ", "g")
                    .replace("ı", "i")
                    .replace("î", "i")
                    .replace("ş", "s");
        }

        return output.toUpperCase(Locale.ENGLISH);
    }

    /**
     * Parses text with the pattern in the default locale and time zone; text that does not match
     * gives null.
     */
    public static Calendar parseCalendar(String text, String pattern) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(pattern).parse(text));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }
}
