// Stand-in for the UMP consent SDK (not served): the consent-info request handler. The
// stand-in's consent service answers that consent is not required.
package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ConsentRequester {
    public final Executor executor = Executors.newSingleThreadExecutor();
    final ConsentInfo consentInfo;

    ConsentRequester(ConsentInfo consentInfo) {
        this.consentInfo = consentInfo;
    }
}
