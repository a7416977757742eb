// Stand-in for Google Play Billing (not served): ProductDetails, under the name the purchase
// button uses; j1.d_2 is the same type under the name the billing flow uses.
package app.products;

public class ProductInfo {
    public String productId;
}
