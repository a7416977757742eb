/*
 * Reads a connection's whole response body into a byte array; the component's own init hook
 * reports false.
 */
package app.async;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpResponseReader extends CoreComponent {
    public HttpResponseReader(AnalyticsCore core) {
        super(core);
    }

    public static byte[] readResponseBytes(HttpURLConnection urlConnection) throws IOException {
        InputStream inputStream = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int bytesRead;
            inputStream = urlConnection.getInputStream();
            // Copies the body in 1024-byte chunks, and the loop ends as soon as read returns 0 or
            // -1.
            byte[] chunk = new byte[1024];
            while ((bytesRead = inputStream.read(chunk)) > 0) {
                baos.write(chunk, 0, bytesRead);
            }

            return baos.toByteArray();
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    @Override
    public final boolean performInit() {
        return false;
    }
}
