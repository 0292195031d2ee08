/*
 * Runs the app's main screen. On creation it shows a splash, places a tutorial or main fragment,
 * builds a billing processor and, when Google Play services is present, a fused-location client,
 * and asks for any location and storage permissions still missing. Fused location fixes pass
 * through two AngleQuantizer smoothers into the public location field and on to one registered
 * LocationCallback. Updates start when the client connects, on resume or after permission is
 * granted, and stop on pause and destroy. Attaching a photo to a MapMarker runs through
 * showPhotoPicker, onSourceSelected and onActivityResult, and ends by reopening AddMarkerDialog.
 */
package net.mivira.android.takemeback.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import b.b.a.a.a.i;

import app.dialog.AddMarkerDialog;
import app.dialog.PhotoSourceDialogFragment;
import app.map.BaseRadarFragment;
import app.map.MainFragment;
import app.map.PurchaseFragment;
import app.map.TutorialFragment;
import app.model.MapMarker;
import app.manager.MarkerManager;
import app.util.AngleQuantizer;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.mivira.android.homeadv.HomeAdv;
import net.mivira.android.takemeback.R;
import net.mivira.android.takemeback.view.SplashScreenView;

/**
 * Serves as its own listener for the photo-source picker, fused location, Play services
 * connection, the c_2.c_3 callbacks and splash hiding; the billing and splash listeners are wired
 * in onCreate, the connection ones in buildGoogleApiClient and the picker one in showPhotoPicker.
 */
public class MainActivity extends FragmentActivity implements PhotoSourceDialogFragment.Listener, LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, b.b.a.a.a.c_2.c_3, SplashScreenView.SplashListener {

    /**
     * Preferred update interval in milliseconds, applied in createLocationRequest together with
     * the next two values.
     */
    private static int intervalMs = 3000;
    private static int fastestIntervalMs = 1000;
    /**
     * Smallest movement in metres that produces an update.
     */
    private static int minDisplacement = 1;

    /**
     * Read fresh on every onResume and used only to decide whether to show the need-GPS toast.
     */
    private boolean gpsEnabled = false;
    private LocationManager locationManager;
    /**
     * One smoother per axis; onLocationChanged passes each raw coordinate through its own, and
     * onResume resets both.
     */
    private AngleQuantizer latitudeSmoother = new AngleQuantizer(20);
    private AngleQuantizer longitudeSmoother = new AngleQuantizer(20);

    /**
     * Holds the last-known fix taken in startLocationUpdates, then each smoothed update; it stays
     * null until one of these arrives.
     */
    public Location location;

    /**
     * The marker whose photo is being picked or viewed; showPhotoPicker or viewPhoto must set it
     * before onSourceSelected or onActivityResult read its markerId.
     */
    private MapMarker photoMarker;
    private LocationRequest locationRequest;
    private GoogleApiClient apiClient;
    /**
     * Despite the name, becomes true only when all four location and storage permissions are held,
     * either at creation or after every requested one is granted.
     */
    private boolean hasLocationPermission = false;
    /**
     * Set only in e(), and only when c_2.a(this) returns true; until then getUnownedProducts
     * returns null and purchaseProduct does nothing.
     */
    private boolean billingAvailable = false;
    private b.b.a.a.a.c_2 billingProcessor;
    private HomeAdv homeAdv;

    private LocationCallback locationListener;
    private Toast toast;

    private SplashScreenView splashScreen;

    /**
     * Casts the given activity to MainActivity, so callers must pass this activity; a null
     * activity is ignored.
     */
    public static void showWarningFor(Activity activity, String message, int type) {
        if (null != activity) {
            ((MainActivity) activity).showWarning(message, type);
        }
    }

    /**
     * A transparent window background lets only the dialog's own layout show; reached after a
     * photo flow ends or the source picker is cancelled.
     */
    private void showPhotoDialog() {
        Dialog dialog = new AddMarkerDialog(this, photoMarker);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Only SUCCESS gives true; unrecoverable codes are logged and toasted, recoverable ones return
     * false silently, and in both cases apiClient and locationRequest stay null.
     */
    private boolean isPlayServicesAvailable() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (!GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                Log.e("MainActivity", "Tracking: error = This device is not supported.");
                Toast.makeText(getApplicationContext(), "This device is not supported.", Toast.LENGTH_LONG).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Asks the processor's d() only when a processor exists and billingAvailable is set; otherwise
     * false.
     */
    private boolean isBillingReady() {
        if (null != billingProcessor && billingAvailable) {
            return billingProcessor.d();
        }
        return false;
    }

    private void onAdsReady(){

    }

    /**
     * When f() returns true, stores the e() list in MarkerManager and sets the ad view's
     * visibility from hasPurchases; called from e() and after each purchase callback.
     */
    private void refreshPurchases() {
        if (billingProcessor.f()) {
            List<String> purchases = billingProcessor.e();
            Log.e("MainActivity", null != purchases ? ("owned: " + purchases) : "owned null");
            MarkerManager.getInstance(this).setPurchases(purchases);
            homeAdv.setVisible(MarkerManager.getInstance(this).hasPurchases());
        }
    }

    /**
     * Shows the ad view with a single-space text when MarkerManager reports purchases and hides it
     * otherwise; runs once the splash hides, or directly on recreation.
     */
    private void updateAdVisibility() {
        if(MarkerManager.getInstance(this).hasPurchases()){
            homeAdv.setVisible(true);
            homeAdv.setText(" ");
            this.onAdsReady();
        } else {
            homeAdv.setVisible(false);
        }
    }

    /**
     * Returns the details of the two configured products whose b field matches no purchased id,
     * ignoring case; for example, with details for both and the first id purchased, only the
     * second is returned. Null comes back when billing is unavailable or a(productIds) gives null
     * or an empty list.
     */
    public List<b.b.a.a.a.h> getUnownedProducts(PurchaseFragment pf) {
        if (billingAvailable) {
            List<String> productIds = new ArrayList<String>();
            productIds.add(getString(R.string.disable_ad_id));
            productIds.add(getString(R.string.markers100_id));

            // Called before e() is read, in the same order refreshPurchases uses.
            billingProcessor.f();
            List<String> purchases = billingProcessor.e();
            List<b.b.a.a.a.h> allDetails = billingProcessor.a(productIds);
            List<b.b.a.a.a.h> unowned = new ArrayList<>();
            if (null != allDetails && !allDetails.isEmpty()) {
                unowned.addAll(allDetails);
                // The loop walks allDetails while removing from the copy, so removals never shift
                // the indices being iterated.
                for (int i = 0; i < allDetails.size(); i++) {
                    for (String id : purchases) {
                        if (id.equalsIgnoreCase(allDetails.get(i).b)) {
                            unowned.remove(allDetails.get(i));
                        }
                    }
                }
                return unowned;
            }
        } else {
            Log.e("MainActivity", "Billing NOT available");
        }
        return null;
    }

    @Override
    public void onConnected(Bundle bundle) {
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnecting at once means onConnected will restart updates when the connection returns.
        Log.e("MainActivity", "onConnectionSuspended: " + i);
        apiClient.connect();
    }

    @Override
    public void e() {
        // billingAvailable stays false unless this check passes, which keeps the other billing
        // paths inert.
        if (b.b.a.a.a.c_2.a(this)) {
            billingAvailable = true;
            refreshPurchases();
        }
    }

    @Override
    public void a(String s, i transactionDetails) {
        Log.e("MainActivity", "onProductPurchased");
        // Refreshing after each purchase keeps MarkerManager and the ad view in step with what is
        // owned.
        refreshPurchases();
    }

    @Override
    public void a(int errorCode, Throwable error) {
        Log.e("MainActivity", "Billing Error:" + errorCode);
    }

    @Override
    public void onSplashHidden() {
        updateAdVisibility();
    }

    @Override
    public void d() {
        Log.e("MainActivity", "Purchase History Restored");
    }

    /**
     * The incoming Location object is kept and its coordinates overwritten with the smoothed
     * values, so the field and the callback share the same smoothed object.
     */
    @Override
    public void onLocationChanged(Location location) {
        this.location = location;

        this.location.setLatitude(latitudeSmoother.smooth(location.getLatitude()));
        this.location.setLongitude(longitudeSmoother.smooth(location.getLongitude()));

        if (null != locationListener) {
            locationListener.onLocationReceived(this.location);
        }
    }

    /**
     * Only builds the client; connecting happens in onResume or after the permission grant.
     */
    protected synchronized void buildGoogleApiClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        builder.addApi(LocationServices.API);
        apiClient = builder.build();
    }

    /**
     * With the values above: an update at most every 3000 ms, at most every 1000 ms when faster
     * fixes exist, and only after at least 1 metre of movement.
     */
    protected void createLocationRequest() {
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(intervalMs);
        locationRequest.setFastestInterval(fastestIntervalMs);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setSmallestDisplacement(minDisplacement);
    }

    /**
     * Needs a connected client; seeding location from the last-known fix gives callers a value
     * before the first update, and without permission nothing is requested.
     */
    @SuppressLint("MissingPermission")
    protected void startLocationUpdates() {
        if (hasLocationPermission) {
            Log.e("MainActivity", "startLocationUpdates, has permission");
            location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        } else {
            Log.e("MainActivity", "startLocationUpdates, no permission");
        }
    }

    /**
     * Mirrors startLocationUpdates: without permission no updates were requested, so none are
     * removed.
     */
    protected void stopLocationUpdates() {
        if (hasLocationPermission) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e("MainActivity", "onConnectionFailed = " + connectionResult.getErrorCode());
    }

    /**
     * Backing out of the source picker returns the user to the add-marker dialog.
     */
    @Override
    public void onCancelled() {
        showPhotoDialog();
    }

    /**
     * Option 0 picks a gallery image cropped to 300 by 300 and saved as the marker's id plus .jpg
     * in an app-named external folder, using request 103; option 1 captures a camera photo into
     * Pictures/temp.jpg, using request 101; any other id starts nothing.
     */
    @Override
    public void onSourceSelected(int optionId) {
        Intent intent = null;
        int requestCode = -1;
        switch (optionId) {
            case 0:
                intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 300);
                intent.putExtra("aspectY", 300);
                intent.putExtra("outputX", 300);
                intent.putExtra("outputY", 300);
                // The folder is created on demand and the mkdirs result only logged, so a failed
                // creation is not acted on.
                File photoDir = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
                if (!photoDir.exists()) {
                    Log.e("MainActivity", "mkdir:" + photoDir.mkdirs());
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoDir, photoMarker.markerId + ".jpg")));
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                requestCode = 103;
                break;
            case 1:
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                File outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outputDir, "temp.jpg")));
                requestCode = 101;
                break;
        }
        if (null != intent) {
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Stores the marker first, because every later step of the photo flow reads photoMarker.
     */
    public void showPhotoPicker(MapMarker m) {
        photoMarker = m;
        PhotoSourceDialogFragment dialog = new PhotoSourceDialogFragment();
        dialog.setListener(this);
        dialog.show(getFragmentManager(), "photo");
    }

    /**
     * When billing is not ready the request is dropped without feedback.
     */
    public void purchaseProduct(String id) {
        if (isBillingReady()) {
            billingProcessor.a(this, id);
        }
    }

    /**
     * Type 0 gives red text with the error icon; any other value gives yellow text with the
     * warning icon. It reuses the one Toast made in onCreate, so it cannot run before onCreate.
     */
    public void showWarning(String message, int type) {
        View frame = getLayoutInflater().inflate(R.layout.view_warning_layout, (ViewGroup) findViewById(R.id.view_warning_root));
        TextView messageText = frame.findViewById(R.id.view_warning_text);
        ImageView imageView = frame.findViewById(R.id.view_warning_image);

        messageText.setText(message);
        messageText.setTextColor(getResources().getColor(type == 0 ? R.color.red_error : R.color.yellow_warning));

        imageView.setImageResource(type == 0 ? R.drawable.error_icon : R.drawable.warning_icon);

        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(frame);
        toast.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing gets the first chance at every result and consumes any it handles.
        if (billingProcessor.a(requestCode, resultCode, data)) {
            return;
        }
        // View results (102) and non-OK results skip straight to reopening the add-marker dialog;
        // for example a cancelled camera capture ends at showPhotoDialog.
        if (requestCode != 102 && resultCode == RESULT_OK) {
            // A camera result is chained into a crop of temp.jpg that writes the same marker file
            // as the gallery path and comes back as 103.
            if (requestCode == 101) {
                File outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File temp = new File(outputDir, "temp.jpg");
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(Uri.fromFile(temp), "image/*");
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 300);
                intent.putExtra("aspectY", 300);
                intent.putExtra("outputX", 300);
                intent.putExtra("outputY", 300);
                intent.putExtra("return-data", true);
                File photoDir = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
                if (!photoDir.exists()) {
                    Log.e("MainActivity", "mkdir:" + photoDir.mkdirs());
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoDir, photoMarker.markerId + ".jpg")));
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

                startActivityForResult(intent, 103);
                return;
            } else if (requestCode == 103) {
                // A crop result without data returns without reopening the dialog.
                if (data == null) return;
                // Builds the same path that EXTRA_OUTPUT named for the crop, so viewPhoto can open
                // the saved file.
                photoMarker.description = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + photoMarker.markerId + ".jpg";
            } else {
                // Codes this activity does not own go to the superclass and skip the dialog.
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
        }
        showPhotoDialog();
    }

    public void viewPhoto(MapMarker m) {
        photoMarker = m;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Expects photoMarker.description to be an absolute file path, as set on a 103 result.
        intent.setDataAndType(Uri.parse("file://" + photoMarker.description), "image/*");
        // Using 102 makes onActivityResult simply reopen the add-marker dialog after viewing.
        startActivityForResult(intent, 102);
    }

    /**
     * Holds a single listener: a new one replaces the old, and null stops forwarding.
     */
    public void setLocationListener(LocationCallback listener) {
        locationListener = listener;
    }

    public interface LocationCallback {
        void onLocationReceived(Location location);
    }

    @Override
    public void onBackPressed() {
        // A radar or map screen first closes an open drawer, which consumes the back press.
        Fragment fragment = getFragmentManager().findFragmentById(R.id.main_fragment_holder);
        // Only a tutorial fragment that consumes the back press keeps the activity open
        if (fragment instanceof BaseRadarFragment ? !((BaseRadarFragment) fragment).closeDrawerIfOpen()
                : !(fragment instanceof TutorialFragment) || !((TutorialFragment) fragment).handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * The Toast and ad view are set up before anything can show a warning or change ad visibility,
     * and the ad view starts hidden until the splash hides. On recreation the fragment manager
     * restores the fragment, so no splash is shown and ad visibility is applied at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        billingProcessor = new b.b.a.a.a.c_2(this, "YOUR_LICENSE_KEY", this);
        splashScreen = findViewById(R.id.main_splash);
        splashScreen.setListener(this);

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        toast = new Toast(getApplicationContext());
        homeAdv = findViewById(R.id.adv_layout);
        homeAdv.setVisible(false);
        if (savedInstanceState == null) {
            splashScreen.show();
            Fragment fragment;
            if (MarkerManager.getInstance(this).isFirstRun()) {
                fragment = new TutorialFragment();
            } else {
                fragment = new MainFragment();
            }
            fragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().replace(R.id.main_fragment_holder, fragment).commit();
        } else {
            updateAdVisibility();
        }

        // Without Play services the location client is never built, and each lifecycle method
        // checks apiClient for null.
        if (isPlayServicesAvailable()) {
            buildGoogleApiClient();
            createLocationRequest();
        }

        // Only the missing permissions are asked for, in one dialog with request code 104; if none
        // are missing, the flag is set without asking.
        if (!hasLocationPermission) {
            List<String> permissions = new ArrayList<String>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!permissions.isEmpty()) {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 104);
            } else {
                hasLocationPermission = true;
            }
        }
    }

    /**
     * The billing processor's g() runs first, then location teardown, then the ad view is
     * destroyed before the superclass.
     */
    @Override
    public void onDestroy() {
        if (null != billingProcessor) {
            billingProcessor.g();
        }
        // Updates are removed and the client let go only on a built, connected client.
        if (apiClient != null && apiClient.isConnected()) {
            stopLocationUpdates();
            apiClient.disconnect();
        }
        homeAdv.destroy();
        super.onDestroy();
    }

    /**
     * The client stays connected across a pause, so onResume only has to restart updates.
     */
    @Override
    protected void onPause() {
        homeAdv.pause();
        super.onPause();
        if (apiClient != null && apiClient.isConnected()) {
            stopLocationUpdates();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 104: {
                // An interrupted request brings no results: nothing was granted or denied.
                if (grantResults.length == 0)
                    break;
                int granted = 0;
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        granted++;
                    }
                }
                if (granted == grantResults.length) {
                    hasLocationPermission = true;
                    // A built client is started if connected, or else connected, so onConnected
                    // then starts the updates.
                    if (apiClient != null) {
                        if (apiClient.isConnected()) {
                            startLocationUpdates();
                        } else {
                            apiClient.connect();
                        }
                    }
                } else {
                    finish();
                }
                break;
            }
        }
    }

    /**
     * The GPS check only warns; location work still continues with GPS off. The smoothers are
     * reset on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsEnabled) {
            Toast.makeText(getApplicationContext(), getString(R.string.need_gps), Toast.LENGTH_LONG).show();
        }
        if (apiClient != null) {
            if (apiClient.isConnected()) {
                startLocationUpdates();
            } else {
                apiClient.connect();
            }
        }
        latitudeSmoother.reset();
        longitudeSmoother.reset();
        homeAdv.resume();
    }
}
