// Stand-in for the Play services api client under its long name: the same client as f, with
// the long-named builder and callback interfaces adapted onto it.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** The {@link f} client under its long name. Connecting always succeeds, so failure listeners and apis are not kept. */
public class GoogleApiClient extends f {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(b.c.b.a.f.a_2 result);
    }

    public static class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            GoogleApiClient client = new GoogleApiClient(context);
            for (ConnectionCallbacks callback : callbacks) {
                client.addCallbacks(adapt(callback));
            }
            return client;
        }

        private static b_2 adapt(final ConnectionCallbacks callbacks) {
            return new b_2() {
                @Override
                public void a(int cause) {
                    callbacks.onConnectionSuspended(cause);
                }

                @Override
                public void d(Bundle connectionHint) {
                    callbacks.onConnected(connectionHint);
                }
            };
        }
    }

    protected GoogleApiClient(Context context) {
        super(context);
    }

    public void connect() {
        c();
    }

    public void disconnect() {
        d();
    }
}
