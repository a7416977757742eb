// Stand-in for Firebase Messaging's blocking token call (not served): without Firebase there is
// no token to fetch.
package x5;

import java.io.IOException;

public class p_2 {
    public Object a() throws IOException {
        // Always throws here, whereas the Firebase call returns a token once one is issued.
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
