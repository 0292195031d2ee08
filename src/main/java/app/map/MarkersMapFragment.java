/*
 * Shows the user's saved markers as pins on a Google map and lets the user add or edit them. The
 * map arrives asynchronously: onCreateView finds the embedded MapFragment, onActivityCreated
 * requests the map from it, and onMapReady stores the map, sets mapReady and draws the pins, so
 * rebuildMarkerViews does nothing before then. Pin drawing reads the inherited markers list and
 * location. Each pin's snippet carries its marker id, so a tap can be matched back to its
 * MapMarker and opened in an AddMarkerDialog. The add button shows a popup with the address at the
 * camera centre and offers a new marker at that point; saved markers come back through
 * onMarkerSaved, which redraws the map.
 */
package app.map;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AddMarkerDialog;
import app.manager.MarkerManager;
import app.marker.MarkerIconFactory;
import app.model.MapMarker;
import app.task.AddressLookupTask;
import app.task.AddressLookupTask.AddressCallback;
import net.mivira.android.takemeback.R;
import net.mivira.android.takemeback.activity.MainActivity;

public class MarkersMapFragment extends BaseRadarFragment implements OnClickListener, OnMapReadyCallback,
	GoogleApiClient.ConnectionCallbacks, GoogleMap.OnMarkerClickListener, AddMarkerDialog.SaveMarkerListener{

	private MapFragment mapFragment;

	private GoogleMap map;
	
	protected GoogleApiClient apiClient;
	/**
	 * Holds this fragment so the anonymous click listener in onClick can register it with the
	 * dialog, since inside that listener this names the listener instead. It is set in onCreate.
	 */
	private MarkersMapFragment markerListener;

	/**
	 * Set only in onMapReady; until then map is null, so rebuildMarkerViews and the add button
	 * both do nothing.
	 */
	private boolean mapReady = false;
	/**
	 * Pins now on the map, cleared and refilled in step with markers on each redraw.
	 */
	private List<Marker> pins = new ArrayList<Marker>();

	/**
	 * Besides taking clicks, this button is the anchor view the add-marker popup is shown against.
	 */
	private ImageView addMarkerButton;
	
	/**
	 * Kept so a later onCreateView can hand back the same layout; it is detached from its old
	 * parent first because a view can have only one parent.
	 */
	private View cachedView;
	
	@Override
	public void onConnectionSuspended(int cause) {
	}

	@Override
	public void onMapReady(GoogleMap googleMap){
		map = googleMap;
		map.getUiSettings().c(false);
		map.getUiSettings().a(false);
		enableMyLocation();
		map.getUiSettings().b(false);
		map.setOnMarkerClickListener(this);
		mapReady = true;
		// Markers may have been loaded before the map was ready; this draws them now.
		rebuildMarkerViews();
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		String snippet = marker.getSnippet();
		Log.e("MapFragment", "snippet "+snippet);
		MapMarker mMarker = null;
		// The snippet holds the marker id as decimal text, set in rebuildMarkerViews, so ids are
		// compared as strings; a pin whose id is no longer in markers opens nothing.
		if(snippet!=null&&!snippet.isEmpty()){
			for(MapMarker m : markers)
			{
				if(snippet.equalsIgnoreCase(""+m.markerId)){
					mMarker = m;
					break;
				}
			}
		}
		if(mMarker!=null){
			AddMarkerDialog addMarkerDialog = new AddMarkerDialog(getActivity(), mMarker);
			// Saving the edited marker calls back onMarkerSaved, which redraws the pins.
			addMarkerDialog.setListener(this);
			addMarkerDialog.getWindow().
			setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			addMarkerDialog.getWindow().setGravity(Gravity.CENTER);
			
			addMarkerDialog.show();
		}
		// Returning true marks the tap as handled, so the map skips its default of centring on the
		// pin and showing an info window, even when no marker matched.
		return true;
	}

	/**
	 * Handles only the first location fix: it centres on the user at zoom 15 when there are no
	 * markers to frame, then unregisters itself. When markers exist, rebuildMarkerViews frames the
	 * camera instead.
	 */
	GoogleMap.OnMyLocationChangeListener  locationListener = new GoogleMap.OnMyLocationChangeListener(){

		@Override
		public void onMyLocationChange(Location location) {
			LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
			if(map!=null){
				if(markers==null||markers.isEmpty()){
					map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
				}
				map.setOnMyLocationChangeListener(null);
			}
			
		}
	
	};
	
	private void enableMyLocation() {
		// Only the next line is guarded; the listener is registered with or without the permission.
		if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED)
		map.setMyLocationEnabled(true);
		map.setOnMyLocationChangeListener(locationListener);
			
	}
	
	@Override
	void refreshMarkers(){
		// Distances are in metres from Location.distanceTo; with no current location the old
		// values stay, which for a fresh MapMarker is Double.MAX_VALUE.
		if(location!=null){
			for(MapMarker m : markers){
				m.distance = location.distanceTo(m.location);
			}
		}
	}

	@Override
	void rebuildMarkerViews() {
		if(mapReady){
			// Clearing removes every pin, so all markers are added again and each icon bitmap is
			// rendered anew.
			map.clear();
			LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
			pins.clear();
			for(MapMarker m: markers){
				LatLng mLatLng = new LatLng(m.location.getLatitude(), m.location.getLongitude());
				MarkerOptions markerOptions = new MarkerOptions();
	
				markerOptions.draggable(false);
				markerOptions.position(mLatLng);
				markerOptions.snippet(""+m.markerId);
				markerOptions.icon(MarkerIconFactory.createMarkerIcon(getActivity(), m));
				// Anchoring at the bottom centre puts the tip of the pin image on the marker's
				// position.
				markerOptions.anchor(0.5f, 1f);
				pins.add(map.addMarker(markerOptions));
				boundsBuilder.include(mLatLng);
			}
			// The camera moves only when the user's location is known; the bounds then cover every
			// marker plus the user, so the builder always has at least one point.
			if(location!=null){
				boundsBuilder.include(new LatLng(location.getLatitude(), location.getLongitude()));
				LatLngBounds bounds = boundsBuilder.build();
				DisplayMetrics display = getResources().getDisplayMetrics();
				int width = display.widthPixels;
				int height = display.heightPixels;
				int padding = 0;
				// Padding is one eighth of the shorter screen side; for example, 1080 x 1920
				// pixels gives 1080 / 8 = 135 pixels on each edge.
				if (width < height) {
					padding = width / 8;
				} else {
					padding = height / 8;
				}
	
				if(bounds!=null){
					map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
				}
			}
		}
	}

	@Override
	public void onConnected(Bundle connectionHint){
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);	
		// mapFragment was looked up in onCreateView, which runs before this; the map itself
		// arrives later in onMapReady.
		mapFragment.getMapAsync(this);
	}
	
	@Override
	public void onClick(View v) {
		// The camera is read from the map, so nothing happens until the map is ready.
		if(v.getId()==R.id.map_add_marker_btn && mapReady){
			LayoutInflater layoutInflater 
		     = (LayoutInflater)getActivity().getBaseContext()
		      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			 // The last constructor argument makes the popup focusable, so it takes input while
			 // shown.
			 final View popupView = layoutInflater.inflate(R.layout.popup_location_info_layout, null);  
			 final PopupWindow popupWindow = new PopupWindow(
			   popupView, 
			   LayoutParams.WRAP_CONTENT, 
			   LayoutParams.WRAP_CONTENT,
			    true);  
			 final TextView addressText = popupView.findViewById(R.id.popup_add_marker_text);
			 final LinearLayout progressLayout = popupView.findViewById(R.id.popup_add_marker_progress);
			 // This local button inside the popup hides the addMarkerButton field; the field is
			 // used below as the popup's anchor.
			 final ImageButton addMarkerButton = popupView.findViewById(R.id.popup_add_marker);
			 // The address for the camera centre is looked up in the background; the callback
			 // fills in the text or a no-address message and hides the progress row.
			 new AddressLookupTask(new AddressCallback(){

					@Override
					public void onAddressFound(String address) {
						if(addressText!=null) {
							if(address!=null&&!address.isEmpty()){
								addressText.setText(address);
							}else{
								addressText.setText(addressText.getContext().getString(R.string.no_address_found));
							}
						}
						if(progressLayout!=null)
							progressLayout.setVisibility(View.GONE);
					}
					 
				 }).execute(map.getCameraPosition().target);
			 addMarkerButton.setOnClickListener(new OnClickListener(){
	
				@Override
				public void onClick(View v) {
					// When the marker limit is reached, a warning shows instead of the dialog; the
					// popup is dismissed in both cases.
					if(MarkerManager.getInstance(getActivity()).canAddMarker()){
						MapMarker mMarker = new MapMarker();
						mMarker.location = new Location("");
						// The marker takes the camera centre at the moment of this tap, which
						// differs from the looked-up point if the map has moved since.
						mMarker.location.setLongitude(map.getCameraPosition().target.longitude);
						mMarker.location.setLatitude(map.getCameraPosition().target.latitude);
						// The address is whatever the popup's text view shows at this moment,
						// which may be the no-address message or the layout's own text if the
						// lookup has not returned yet.
						mMarker.address = addressText.getText().toString();
						// Only this new-marker path passes true as the third argument; the edit
						// path in onMarkerClick leaves it out.
						AddMarkerDialog addMarkerDialog = new AddMarkerDialog(getActivity(), mMarker,true);
						addMarkerDialog.setListener(markerListener);
						addMarkerDialog.getWindow().
						setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
						addMarkerDialog.getWindow().setGravity(Gravity.CENTER);
						addMarkerDialog.show();
					}else{
						MainActivity.showWarningFor(getActivity(), getResources().getString(R.string.max_count_reached), 0);
					}
					popupWindow.dismiss();
				}
	
			 });
			 popupWindow.setBackgroundDrawable(new BitmapDrawable());  
			// show the popup in the center of the screen
			popupWindow.showAtLocation(this.addMarkerButton, Gravity.CENTER, 0,  
			    0);  
			
		}

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The client is built here, connected in onStart and disconnected in onStop; its
		// connection callbacks in this class are empty.
		GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(getActivity());
		
		apiClientBuilder.addApi(LocationServices.API);
	    apiClientBuilder.addConnectionCallbacks(this);
		apiClient = apiClientBuilder.build();
		
		markerListener = this;
	}

	@Override
	public void onMarkerSaved(MapMarker marker) {
		boolean isNew = true;
		// A marker whose id is already in the list counts as an edit and is not added again;
		// either way the map is redrawn.
		for(MapMarker sm : this.markers){
			
			if(sm.markerId==marker.markerId)
				isNew = false;
		}
		if(isNew){
			markers.add(marker);
		}
		rebuildMarkerViews();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (cachedView != null) {
		    final ViewGroup parent = (ViewGroup) cachedView.getParent();
		    if (parent != null)
		        parent.removeView(cachedView);
		}
		// If inflation throws, cachedView keeps whatever layout it held before.
		try {
		    cachedView = inflater.inflate(R.layout.fragment_map, container, false);
		} catch (InflateException e) {
		    /* map is already there, just return view as it is */
		    Log.e("MapFragment", "map is already there, just return view as it is");
		}
		mapFragment = null;
		 // On API 17 and up, the map is first looked for as a child fragment; if it is not found
		 // there, or on older versions, the fragment manager is searched.
		 if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			  mapFragment = (MapFragment)getChildFragmentManager().findFragmentById(R.id.map_fragment);  
		 }
		 if(mapFragment==null){
			 mapFragment = (MapFragment)getFragmentManager().findFragmentById(R.id.map_fragment);
		 }
		 addMarkerButton = cachedView.findViewById(R.id.map_add_marker_btn);
		 addMarkerButton.setOnClickListener(this);
		 setupViews(cachedView);
		 ((MainActivity)getActivity()).setLocationListener(this);
		 return cachedView;
	}
	
	
	@Override
	public void onStart() {
		super.onStart();
		// Connect the client.
		apiClient.connect();
		LocationManager locationManager = (LocationManager) getActivity().getSystemService( Context.LOCATION_SERVICE );
		// A disabled GPS provider only triggers a short toast; nothing else changes.
		boolean statusOfGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if(!statusOfGPS){
			Toast.makeText(getActivity(), getString(R.string.gps_disabled), Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onStop() {
	    super.onStop();
	    // Disconnect the client.
	   apiClient.disconnect();
	  
	}
}
