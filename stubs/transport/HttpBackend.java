// Stand-in for Firebase data transport (not served): its CCT HTTP backend; the request is sent by
// TaggedCallback.sendRequest.
package transport;

import data.EventBuffer;
import model.BatchRequest;

import java.net.URL;

public final class HttpBackend {
    public int readTimeout;
    public EventBuffer encoder;

    /** One upload: where it goes, its body and the API key, if any. */
    public static final class Request {
        public URL url;
        public BatchRequest body;
        public String apiKey;
    }

    /** The outcome: status code, redirect target (or null) and the wait before the next request. */
    public static final class Response {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public Response(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
