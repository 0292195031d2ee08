// Stand-in for the Play services availability check (shrunk name f): the services these
// stand-ins provide are always there, and nothing can be installed or updated.
package b.c.b.a.f;

import android.content.Context;

public final class f {

    /** The result code for "available". */
    public static final int SUCCESS = 0;

    private f() {
    }

    /** Whether Play services are there: always {@link #SUCCESS}. */
    public static int c(Context context) {
        return SUCCESS;
    }

    /** Whether an availability error can be resolved by the user: never, nothing can be installed here. */
    public static boolean b(int errorCode) {
        return false;
    }
}
