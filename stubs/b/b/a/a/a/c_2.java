// Plain stand-in for the in-app billing processor (not rebuilt): there is no store here. It
// lists and owns nothing unless a test calls list/own, and every purchase ends unpaid, in an error.
package b.b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Billing processor. Once made it posts handler.e() (initialised) to the main looper. Listings
 * and owned products are static, set only by tests through {@link #list}, {@link #own} and
 * {@link #clear}.
 */
public class c_2 {

    /** Error code given when a purchase is attempted: there is no store to pay. */
    public static final int ERROR_NO_STORE = 1;

    /** Billing events. */
    public interface c_3 {
        /** The processor is initialised. */
        void e();

        /** A product was purchased. */
        void a(String productId, i details);

        /** A billing error. */
        void a(int errorCode, Throwable error);

        /** The purchase history was restored. */
        void d();
    }

    private static final Map<String, String> LISTED = new LinkedHashMap<>();
    private static final Set<String> OWNED = new LinkedHashSet<>();

    private final String licenceKey;
    private final c_3 handler;
    private boolean initialised;
    private boolean released;

    public c_2(Context context, String licenceKey, c_3 handler) {
        this.licenceKey = licenceKey;
        this.handler = handler;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                initialised = true;
                if (c_2.this.handler != null) {
                    c_2.this.handler.e();
                }
            }
        });
    }

    /** Test hook: lists a product with its price text. */
    public static synchronized void list(String productId, String price) {
        LISTED.put(productId, price);
    }

    /** Test hook: makes a product owned. */
    public static synchronized void own(String productId) {
        OWNED.add(productId);
    }

    /** Test hook: forgets every listing and owned product. */
    public static synchronized void clear() {
        LISTED.clear();
        OWNED.clear();
    }

    /** Whether the store is there: always true for this stand-in. */
    public static boolean a(Context context) {
        return true;
    }

    /** Ready: initialised and not released. */
    public boolean d() {
        return initialised && !released;
    }

    /** Loads the owned products; always succeeds. */
    public boolean f() {
        return true;
    }

    /** The owned product ids; never null. */
    public List<String> e() {
        synchronized (c_2.class) {
            return new ArrayList<>(OWNED);
        }
    }

    /** Details of those of the ids that are listed, in the order asked; never null. */
    public List<h> a(List<String> productIds) {
        List<h> details = new ArrayList<>();
        synchronized (c_2.class) {
            for (String id : productIds) {
                String price = LISTED.get(id);
                if (price != null) {
                    details.add(new h(id, price));
                }
            }
        }
        return details;
    }

    /** Tries to buy: there is no store, so this ends in handler.a(ERROR_NO_STORE, error) and owns nothing. */
    public boolean a(Activity activity, String productId) {
        if (handler != null) {
            handler.a(ERROR_NO_STORE, new IllegalStateException("no store here: cannot buy " + productId));
        }
        return false;
    }

    /** Takes only its own activity results; it starts no activity, so none is its own. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Releases the processor; it is no longer ready. */
    public void g() {
        released = true;
    }
}
