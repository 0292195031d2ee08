/*
 * Radar compass screen. Accelerometer and magnetometer readings in onSensorChanged yield an
 * azimuth. A ticker reposted every 100 ms runs updateCompass, which turns the azimuth into an
 * even-degree rotation and, on every 11th tick, re-places the marker views and animates the
 * compass image to a new spot on the radar over 1 s. refreshMarkers recomputes distances from the
 * shared location, sorts the markers, and sets the radar scale from the first one. Sensors and the
 * ticker run only between onResume and onPause.
 */
package app.map;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import app.dialog.WarningDialogFragment;
import app.model.MapMarker;
import app.util.AngleQuantizer;
import app.util.CoordinateFormatter;
import net.mivira.android.takemeback.R;
import net.mivira.android.takemeback.activity.MainActivity;
import net.mivira.android.takemeback.view.MarkerPointView;
import net.mivira.android.takemeback.view.RadarBackView;

public class RadarFragment extends BaseRadarFragment implements SensorEventListener {

    /**
     * Starts at 11 so the very first tick already passes the >= 11 test and places everything.
     */
    private int updateCounter;

    private View rootView;
    private ImageView compassImage;
    private RelativeLayout itemsHolder;
    private CompassTicker ticker;
    private RadarBackView radarBack;

    private SensorManager sensorManager;
    /**
     * Allocated in onCreate. The two input vectors are then replaced by a clone of each sensor
     * event's values.
     */
    private float[] gravity;
    private float[] geomagnetic;
    private float[] rotationMatrix;
    private float[] orientation;

    /**
     * Whole degrees from onSensorChanged, taken from getOrientation's radians, so it spans about
     * -180 to 180.
     */
    private float azimuth = 0f;
    /**
     * The animation slides the compass from the prev position to the cur position. Each placement
     * shifts cur into prev.
     */
    private int prevX, prevY, curX, curY;

    private List<MarkerPointView> markerViews = new ArrayList<MarkerPointView>();

    private AngleQuantizer quantizer;
    /**
     * While true, sensor readings are dropped and the wait-for-magnet warning is not repeated.
     */
    private boolean magnetCooldown;
    /**
     * Only ever set to true, once getRotationMatrix has succeeded.
     */
    private boolean rotationKnown;



    public RadarFragment() {
        updateCounter = 11;
        quantizer = new AngleQuantizer(8);
        magnetCooldown = false;
    }


    private void updateCompass() {

        // Until a rotation matrix has been filled there is no magnetic reading yet. The warning
        // shows at most once per 7 s, and during that time onSensorChanged ignores readings.
        if(!rotationKnown && !magnetCooldown) {
            MainActivity.showWarningFor(getActivity(), getResources().getString(R.string.wait_magnet), Toast.LENGTH_SHORT);
            magnetCooldown = true;
            itemsHolder.postDelayed(new Runnable() {
                @Override
                public void run() {
                    magnetCooldown = false;
                }
            }, 7000);   //Magnetic cooldown
        }

        // The image is turned against the heading.
        float rot = -azimuth;

        // Dropping the pending tick before reposting at the end keeps a single ticker chain, even
        // when updateCompass is entered from a fresh post.
        compassImage.removeCallbacks(ticker);

        // Maps negative angles into 0..360; for example, azimuth 30 gives -30, which becomes 330.
        // Math.signum(-0f) is -0.0, not -1, so 0 is left alone.
        if (Math.signum(rot) == -1) 
            rot = 360 + rot;

        float quantizedRotation = Math.round((float) quantizer.quantize(rot));
        // Integer halving then doubling rounds down to an even degree: a quantized value of 331
        // becomes 165 * 2 = 330.
        rot = ((int) quantizedRotation / 2) * 2;

        updateCounter++;

        // At one tick per 100 ms, this block runs about every 1.1 s, just longer than the 1 s
        // animation it starts.
        if(updateCounter >= 11) {
            updateCounter = 0;

            for (MarkerPointView markerView: markerViews) {
                markerView.placeOnRadar(rot, radarBack, location);
            }

            // From the lines below, pos is added to the radar's rotation centre with y pointing
            // up. Half the image size is subtracted so the image is centred on that point.
            RadarBackView.Point pos = radarBack.computeOffset(rot, compassImage, 10000000);

            prevX = curX;
            prevY = curY;
            //X
            curX = radarBack.getRotationCenterX() + pos.x - (compassImage.getWidth()/2);
            //Y
            curY = radarBack.getRotationCenterY() - pos.y - (compassImage.getHeight()/2);

            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)compassImage.getLayoutParams();
                    //X
                    int diffx = prevX - curX;
                    // Linear interpolation between the two positions. With prevX 100 and curX 200
                    // at time 0.5, diffx is -100 and newx is 150.
                    int newx = (int) (prevX - (diffx * interpolatedTime)) ;
                    //Y
                    int diffy = prevY - curY;
                    int newy = (int) (prevY - (diffy * interpolatedTime)) ;

                    lp.setMargins(newx, newy, -100, -100);
                    compassImage.setLayoutParams(lp);
                    compassImage.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    compassImage.requestLayout();
                }
            };

            a.setDuration(1000);
            compassImage.startAnimation(a);
        }

        compassImage.postDelayed(ticker, 100);
    }

    @Override
    void rebuildMarkerViews() {

        for(MarkerPointView m : markerViews) {
            itemsHolder.removeView(m);
        }
        markerViews.clear();
        
        if(markers.size() > 10) {
            WarningDialogFragment warning = WarningDialogFragment.newInstance(R.string.to_much_markers);
            warning.show(getFragmentManager(), "dialog");
        }

        for(MapMarker m: markers) {
            MarkerPointView markerPointView = new MarkerPointView(getActivity(), m);
            markerPointView.setActivity(getActivity());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.setMargins(0, 0, 0, 0);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            markerPointView.setLayoutParams(lp);
            itemsHolder.addView(markerPointView);
            markerViews.add(markerPointView);
        }

        itemsHolder.requestLayout();
    }

    @Override
    void refreshMarkers() {
        
        // With no fix, distances keep their previous values and the order is unchanged.
        if(location != null) {
            for(MapMarker m: markers) {
                // Location.distanceTo gives metres. The result is stored on the marker, where the
                // scaling below and the marker views read it.
                m.distance = location.distanceTo(m.location);
            }
            CoordinateFormatter.sortByDistance(markers); //Sort markers
            
            for(MarkerPointView m: markerViews) {
                m.applySize();      //Refresh marker sizes
            }
        }

        // Skipped for an empty list. Otherwise the first marker after sorting decides the radar
        // scale.
        if(!markers.isEmpty()) {
            radarBack.updateScalingFactor(markers.get(0).distance);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getRotationMatrix and getOrientation accept either a 9- or a 16-entry matrix.
        rotationMatrix = new float[16];
        gravity = new float[3];
        geomagnetic = new float[3];
        orientation = new float[3];

        ticker = new CompassTicker();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_radar, container, false);
        compassImage = rootView.findViewById(R.id.radar_compass_image);
        itemsHolder = rootView.findViewById(R.id.radar_items_holder); //This will hold marker icons

        sensorManager = (SensorManager)getActivity().getSystemService(Context.SENSOR_SERVICE);

        radarBack = rootView.findViewById(R.id.radar_back_view);
        radarBack.setLabels(5, 10, 15, 20, 25);
        // Must run after radarBack and itemsHolder are assigned, because setupViews calls
        // refreshMarkers and rebuildMarkerViews, which use both.
        setupViews(rootView);
        ((MainActivity)getActivity()).setLocationListener(this);  //Register as location listener!

        return rootView;
    }

   
    
    @Override
    public void onPause() {
        super.onPause();
        // Stops every periodic source so nothing touches the views while paused.
        sensorManager.unregisterListener(this);
        compassImage.removeCallbacks(ticker);
        itemsHolder.removeCallbacks(locationRefresher);
    }

    @Override
    public void onResume() {
        super.onResume();
        quantizer.reset();

        // Both sensors feed the same listener, told apart by type in onSensorChanged.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
        //Start measuring compass
        compassImage.post(ticker); 

        // Runs one location check right away, which then keeps rescheduling itself on the side
        // menu.
        itemsHolder.post(locationRefresher);
    }


    private class CompassTicker implements Runnable {

        //Runs every 100 ms to update the compass
        @Override
        public void run() {
            updateCompass();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // During the 7 s warning cooldown every reading is ignored, so the vectors and the azimuth
        // stay frozen.
        if(!magnetCooldown) {
            int sensorType = sensorEvent.sensor.getType();

            if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                gravity = sensorEvent.values.clone();
            }
            if (sensorType == Sensor.TYPE_MAGNETIC_FIELD) {
                geomagnetic = sensorEvent.values.clone();
            }


            // Until both sensors have reported, one vector is all zeros. The matrix is then not
            // filled, which updateCompass treats as "waiting for magnet".
            if (SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic))
                rotationKnown = true;
            SensorManager.getOrientation(rotationMatrix, orientation);
            azimuth = Math.round(Math.toDegrees(orientation[0]));
        }
    }
}
