// Plain stand-in for the map renderer's map (not rebuilt): no map is drawn; each marker is a
// clickable ImageView in the MapFragment's view, and the camera is just a position.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** The map that a {@link MapFragment} hands to its {@link e} callbacks. The camera starts at LatLng(0,0). */
public final class c_2 {

    /** Marker-click listener. */
    public interface a_2 {
        /** Returns whether the click was consumed. */
        boolean a(com.google.android.gms.maps.model.c_2 marker);
    }

    /** My-location listener: gets the device's fixes while it is set. */
    public interface b_2 {
        void a(Location location);
    }

    private final Context context;
    private final UiSettings uiSettings = new UiSettings();
    private final List<View> markerViews = new ArrayList<>();
    private ViewGroup container;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    private a_2 markerClickListener;
    private b_2 myLocationListener;
    private android.location.LocationListener gpsForwarder;

    c_2(Context context) {
        this.context = context;
    }

    public UiSettings c() {
        return uiSettings;
    }

    /** Turns the my-location layer on or off: no map is drawn, so there is nothing to show. */
    public void a(boolean enabled) {
    }

    /**
     * Sets the my-location listener, fed from LocationManager's GPS provider while it is set;
     * null stops the updates.
     */
    @SuppressLint("MissingPermission")
    public void a(b_2 listener) {
        myLocationListener = listener;
        if (listener == null) {
            stopLocationUpdates();
        } else if (gpsForwarder == null) {
            gpsForwarder = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    b_2 current = myLocationListener;
                    if (current != null) {
                        current.a(location);
                    }
                }
            };
            locationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f,
                    gpsForwarder, Looper.getMainLooper());
        }
    }

    public void a(a_2 listener) {
        markerClickListener = listener;
    }

    /** Removes every marker. */
    public void a() {
        for (View view : markerViews) {
            if (container != null) {
                container.removeView(view);
            }
        }
        markerViews.clear();
    }

    /** Adds a marker, shown as a clickable view. */
    public com.google.android.gms.maps.model.c_2 a(com.google.android.gms.maps.model.d options) {
        com.google.android.gms.maps.model.c_2 marker = new com.google.android.gms.maps.model.c_2(options);
        View view = newMarkerView(marker);
        markerViews.add(view);
        if (container != null) {
            container.addView(view);
        }
        return marker;
    }

    /** Moves the camera. */
    public void a(com.google.android.gms.maps.a_2 update) {
        float zoom = Float.isNaN(update.zoom) ? camera.zoom : update.zoom;
        camera = new CameraPosition(update.target, zoom);
    }

    /** The camera position. */
    public CameraPosition b() {
        return camera;
    }

    /** Shows the markers in this view group (the fragment's view), moving them from any earlier one. */
    void setContainer(ViewGroup newContainer) {
        for (View view : markerViews) {
            if (container != null) {
                container.removeView(view);
            }
            if (newContainer != null) {
                newContainer.addView(view);
            }
        }
        container = newContainer;
    }

    /** Stops the my-location updates; called when the fragment goes away. */
    void release() {
        myLocationListener = null;
        stopLocationUpdates();
    }

    private void stopLocationUpdates() {
        if (gpsForwarder != null) {
            locationManager().removeUpdates(gpsForwarder);
            gpsForwarder = null;
        }
    }

    private View newMarkerView(final com.google.android.gms.maps.model.c_2 marker) {
        ImageView view = new ImageView(context);
        if (marker.getIcon() != null) {
            view.setImageBitmap(marker.getIcon().getBitmap());
        }
        view.setContentDescription(marker.a());
        view.setTag(marker);
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a_2 listener = markerClickListener;
                if (listener != null) {
                    listener.a(marker);
                }
            }
        });
        return view;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
