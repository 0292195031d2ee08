// Plain stand-in for the store's transaction details (not rebuilt): a product id only.
package b.b.a.a.a;

public class i {

    private final String productId;

    public i(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
