package app.radio.support;

import O0.j_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import t.g_2;

public final class RadioUtils {

    public static ArrayList toList(final g_2 sparseArray) {
        final ArrayList arrayList = new ArrayList<>(sparseArray.p());
        for (int i = 0; i < sparseArray.p(); i++) {
            arrayList.add(sparseArray.q(i));
        }
        return arrayList;
    }

    public static Bitmap drawableToBitmap(
            j_2 drawable,
            Integer color,
            Integer width,
            Integer height
    ) {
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

        // createBitmap throws if either size is zero or less.
        final Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // Bounds match the bitmap, so the drawable is stretched to fill it.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        if (color != null) {
            J.a_2.a_3.g(drawable, color);
        }
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * dateMs must not be null, because it is unboxed in the comparison. Zero or negative values
     * give an empty string. The default locale and time zone apply.
     */
    public static String formatDate(Long dateMs) {
        String dateText = "";
        if (dateMs > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dateMs);
            final SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yy HH:mm");
            dateText = sdf.format(calendar.getTime());
        }
        return dateText;
    }

    public static j_2 getTintedDrawable(
            final Context context,
            final Integer resourceId,
            final Integer colorInt
    ) {
        final j_2 drawable = j_2.a(context.getResources(), resourceId, context.getTheme());
        if (drawable != null) {
            if (colorInt != null) {
                // Gives this drawable its own state, so the filter does not reach other drawables
                // loaded from the same resource.
                drawable.mutate();
                // SRC_IN keeps the drawable's alpha and replaces its colour with colorInt.
                drawable.setColorFilter(colorInt, PorterDuff.Mode.SRC_IN);
            }
        }
        return drawable;
    }

    /**
     * Null or empty input returns "". Example: "Ağrı" becomes "AGRI".
     */
    public static String toAsciiUpperCase(final String input) {
        String output = "";
        if (input != null && !input.isEmpty()) {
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

        // Locale.ENGLISH maps i to I, not to dotted İ. Letters not listed above, such as ö, stay
        // non-ASCII after upper-casing.
        return output.toUpperCase(Locale.ENGLISH);
    }
}
