// Stand-in for Google Play Billing (not served): QueryProductDetailsParams, the products a
// product-details query asks for.
package app.purchases;

import java.util.List;

public final class ProductQuery {
    public final List<Product> productList;

    public ProductQuery(Builder builder) {
        this.productList = builder.productList;
    }

    public static final class Builder {
        public List<Product> productList;
    }

    /** One product of the query. */
    public static final class Product {
        public final String productId;

        public Product(Builder builder) {
            this.productId = builder.productId;
        }

        public static final class Builder {
            public String productId;
        }
    }
}
