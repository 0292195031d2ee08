// Stand-in for the Play services connection result (shrunk name a_2): an error code.
package b.c.b.a.f;

public final class a_2 {

    private final int errorCode;

    public a_2(int errorCode) {
        this.errorCode = errorCode;
    }

    /** The error code; 0 means success. */
    public int l() {
        return errorCode;
    }
}
