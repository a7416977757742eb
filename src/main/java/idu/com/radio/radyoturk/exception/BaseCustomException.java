/*
 * Checked exception base whose display text comes from a string resource when getMessageResId
 * returns one, and from getMessage otherwise.
 */
package idu.com.radio.radyoturk.exception;

import android.content.Context;

public abstract class BaseCustomException extends Exception {
    public abstract Integer getMessageResId();

    public final String getDisplayMessage(Context context) {
        var resId = getMessageResId();
        return resId != null ? context.getResources().getString(resId) : getMessage();
    }
}
