/*
 * Both methods reach the same instanceof check, so release and track behave alike. Neither acts on
 * null or on an object that is not Clearable.
 */
package app.core;

import app.common.Clearable;

/** Releases what a screen holds when it goes away. */
public final class UrlBuilder {

    /** Clears the object if it is Clearable; anything else, null included, is left alone. */
    public static void release(Object object) {
        if (object instanceof Clearable) {
            ((Clearable) object).clear();
        }
    }

    /** The same release, under the name the player screen calls it by. */
    public static void track(Object object) {
        release(object);
    }
}
