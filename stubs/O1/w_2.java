// Stand-in for Firebase data transport's TransportRuntime (not served). There is no backend, so
// its uploader sends nothing.
package O1;

public final class w_2 {
    private static final w_2 INSTANCE = new w_2();

    public final Uploader d = new Uploader();

    public static w_2 a() {
        return INSTANCE;
    }

    /** Uploads the events stored for a context: none are stored, so there is nothing to send. */
    public static final class Uploader {
        public void a(j_2 context, int attempt) {
        }
    }
}
