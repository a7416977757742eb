// Stand-in for Firebase Cloud Messaging (not served): its service connection, whose bind request
// (Holder) is finished by setting its channel's result.
package app.session;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class Session {

    public static final class Holder {
        public final TaskCompletionSource<Void> channel = new TaskCompletionSource<>();
    }
}
