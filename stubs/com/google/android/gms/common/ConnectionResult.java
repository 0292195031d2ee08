// Stand-in for the Play services connection result: an error code.
package com.google.android.gms.common;

public final class ConnectionResult {

    /** The result code for success. */
    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    /** The error code; {@link #SUCCESS} means success. */
    public int getErrorCode() {
        return errorCode;
    }
}
