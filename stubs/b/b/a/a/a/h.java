// Plain stand-in for the store's product details (not rebuilt): an id and a price text.
package b.b.a.a.a;

public class h {

    /** The product id. */
    public String b;
    /** The price, as text. */
    public String p;

    public h(String productId, String price) {
        this.b = productId;
        this.p = price;
    }

    @Override
    public String toString() {
        return "Product(" + b + ", " + p + ")";
    }
}
