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
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** The map that a {@link MapFragment} hands to its {@link OnMapReadyCallback} callbacks. The camera starts at LatLng(0,0). */
public final class GoogleMap {

    /** Marker-click listener. */
    public interface OnMarkerClickListener {
        /** Returns whether the click was consumed. */
        boolean onMarkerClick(Marker marker);
    }

    /** My-location listener: gets the device's fixes while it is set. */
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final Context context;
    private final UiSettings uiSettings = new UiSettings();
    private final List<View> markerViews = new ArrayList<>();
    private ViewGroup container;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    private OnMarkerClickListener markerClickListener;
    private OnMyLocationChangeListener myLocationListener;
    private android.location.LocationListener gpsForwarder;

    GoogleMap(Context context) {
        this.context = context;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Turns the my-location layer on or off: no map is drawn, so there is nothing to show. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /**
     * Sets the my-location listener, fed from LocationManager's GPS provider while it is set;
     * null stops the updates.
     */
    @SuppressLint("MissingPermission")
    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
        if (listener == null) {
            stopLocationUpdates();
        } else if (gpsForwarder == null) {
            gpsForwarder = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    OnMyLocationChangeListener current = myLocationListener;
                    if (current != null) {
                        current.onMyLocationChange(location);
                    }
                }
            };
            locationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f,
                    gpsForwarder, Looper.getMainLooper());
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Removes every marker. */
    public void clear() {
        for (View view : markerViews) {
            if (container != null) {
                container.removeView(view);
            }
        }
        markerViews.clear();
    }

    /** Adds a marker, shown as a clickable view. */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        View view = newMarkerView(marker);
        markerViews.add(view);
        if (container != null) {
            container.addView(view);
        }
        return marker;
    }

    /** Moves the camera. */
    public void moveCamera(CameraUpdate update) {
        float zoom = Float.isNaN(update.zoom) ? camera.zoom : update.zoom;
        camera = new CameraPosition(update.target, zoom);
    }

    /** The camera position. */
    public CameraPosition getCameraPosition() {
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

    private View newMarkerView(final Marker marker) {
        ImageView view = new ImageView(context);
        if (marker.getIcon() != null) {
            view.setImageBitmap(marker.getIcon().getBitmap());
        }
        view.setContentDescription(marker.getSnippet());
        view.setTag(marker);
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnMarkerClickListener listener = markerClickListener;
                if (listener != null) {
                    listener.onMarkerClick(marker);
                }
            }
        });
        return view;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
