// Stand-in for Google Play Billing (not served): BillingFlowParams.
package playbilling;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseFlowParams {
    /** Whether the first product carries a tag. */
    public boolean taggedProduct;
    public UpdateParams updateParams;
    public ArrayList extras;
    /** The products to buy (ProductParams). */
    public List productParamsList;

    /** BillingFlowParams.ProductDetailsParams: one product and the offer to buy. */
    public static final class ProductParams {
        public final j1.d_2 productInfo;
        public final String offerToken;

        public ProductParams(Builder builder) {
            this.productInfo = builder.productInfo;
            this.offerToken = builder.offerToken;
        }

        public static final class Builder {
            public j1.d_2 productInfo;
            public String offerToken;
        }
    }

    /** BillingFlowParams.SubscriptionUpdateParams: which subscription this one replaces (none). */
    public static final class UpdateParams {
    }
}
