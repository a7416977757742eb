/*
 * Maps the stored interval in days to its label. Only 1 and 7 have labels of their own, so any
 * other count, such as 3, shows as never.
 */
package app.sorting;

import idu.com.radio.radyoturk.R;

/**
 * Labels of the rating interval option ("RatingInterval"), stored in days: 0 never, 1 daily,
 * 7 weekly.
 */
public final class SortOption {

    public static int labelRes(int value) {
        switch (value) {
            case 1:
                return R.string.interval_daily;
            case 7:
                return R.string.interval_weekly;
            default:
                return R.string.never;
        }
    }
}
