// Stand-in for the Play services api client (shrunk name f): holds a Context, a connected flag
// and connection callbacks. There are no Play services here, so connecting always succeeds.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The api client. {@link #c()} connects and tells every callback at once (synchronously);
 * {@link #d()} disconnects. {@link GoogleApiClient} is the same client by its long name.
 */
public class f {

    /** Connection callbacks: a(int) when the connection is suspended, d(Bundle) when connected. */
    public interface b_2 {
        void a(int cause);

        void d(Bundle connectionHint);
    }

    /** Builder made with a Context: a(api) takes an api (nothing here needs it), a(callbacks) adds callbacks, a() builds. */
    public static class a_2 {
        private final Context context;
        private final List<b_2> callbacks = new ArrayList<>();

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 a(Api api) {
            return this;
        }

        public a_2 a(b_2 connectionCallbacks) {
            callbacks.add(connectionCallbacks);
            return this;
        }

        public f a() {
            f client = new f(context);
            for (b_2 callback : callbacks) {
                client.addCallbacks(callback);
            }
            return client;
        }
    }

    private final Context context;
    private final List<b_2> callbacks = new ArrayList<>();
    private boolean connected;

    protected f(Context context) {
        this.context = context;
    }

    /** The Context the client was built with; the fused location stand-in reaches the platform through it. */
    public Context getContext() {
        return context;
    }

    protected void addCallbacks(b_2 callback) {
        callbacks.add(callback);
    }

    /** Connects: marks the client connected and calls d(null) on each callback. Does nothing if already connected. */
    public void c() {
        if (connected) {
            return;
        }
        connected = true;
        for (b_2 callback : new ArrayList<>(callbacks)) {
            callback.d(null);
        }
    }

    /** Disconnects. No callback is told, as with a client the app closes itself. */
    public void d() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
