// Stand-in for Firebase data transport's ProductData value (not served): the product id an event
// is logged for.
package app.event;

import java.util.Objects;

public final class ProductData extends ProductDataSource {
    public final Integer productId;

    public ProductData(Integer productId) {
        this.productId = productId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProductData && Objects.equals(productId, ((ProductData) o).productId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(productId);
    }

    @Override
    public String toString() {
        return "ProductData{productId=" + productId + "}";
    }
}
