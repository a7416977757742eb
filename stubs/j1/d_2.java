// Stand-in for Google Play Billing (not served): ProductDetails. The stand-in client makes one for
// each product of its data file that a query asks for.
package j1;

import java.util.ArrayList;
import java.util.List;

public final class d_2 extends app.products.ProductInfo {
    /** Product name as shown in the store, e.g. "Pro (App)". */
    public String e;
    /** Subscription offers (d_3), or null for a one-time product. */
    public List h;
    /** The offer of a one-time product, or null. */
    public d_3 oneTimeOffer;
    public String productTag = "";

    public final d_3 getOneTimeOffer() {
        return oneTimeOffer;
    }

    public final String getProductTag() {
        return productTag;
    }

    /** One pricing phase of an offer. */
    public static final class b_2 {
        /** Formatted price, e.g. "€4.99". */
        public String a;
        /** Billing period in ISO 8601, e.g. "P3M". */
        public String b;
    }

    /** The pricing phases of an offer. */
    public static final class PricingPhases {
        /** The phases (b_2), in order. */
        public final List a = new ArrayList();
    }

    /** One offer of a product. */
    public static final class d_3 {
        public String offerToken;
        public final PricingPhases b = new PricingPhases();
    }
}
