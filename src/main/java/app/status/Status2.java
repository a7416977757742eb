/*
 * Immutable pair of a message and an integer code; the constructor takes the message first.
 */
package app.status;

import androidx.annotation.RecentlyNonNull;

public final class Status2 {

    public final int code;
    public final String message;

    public Status2(@RecentlyNonNull String message, int code) {
        this.code = code;
        this.message = message;
    }
}
