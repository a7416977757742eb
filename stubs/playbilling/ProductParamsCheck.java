// Stand-in for Google Play Billing (not served): the check BillingFlowParams runs on each
// product it is given.
package playbilling;

import java.util.function.Consumer;

public final class ProductParamsCheck implements Consumer<Object> {
    @Override
    public void accept(Object params) {
        if (params == null) {
            throw new NullPointerException("ProductDetailsParams cannot be null.");
        }
    }
}
