// Stand-in for the Play services API token: names a service a client is built with.
package com.google.android.gms.common.api;

/**
 * A token naming one service that a {@link GoogleApiClient} is built with. It carries only a name;
 * the stand-in client treats every api alike.
 */
public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }
}
