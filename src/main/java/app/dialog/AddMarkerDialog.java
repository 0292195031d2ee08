/*
 * Edits a map marker in a dialog: its name, subtitle, color, coordinates, looked-up address and
 * attached image. onCreate fills the views from the marker and registers this object as the click
 * and text listener. Edits are copied into the marker as they happen. Save writes the marker to
 * MarkerDatabase, can mark it selected, dismisses the dialog and then notifies the listener. The
 * address arrives later from AddressLookupTask through onAddressFound, a retrying runnable loads
 * the image, and the photo buttons hand the same marker to MainActivity.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import app.database.MarkerDatabase;
import app.model.MapMarker;
import app.model.MapMarker.MarkerColor;
import app.model.SelectedMarkers;
import app.task.AddressLookupTask;

import net.mivira.android.takemeback.R;
import net.mivira.android.takemeback.activity.MainActivity;
import net.mivira.android.takemeback.view.MarkerRadioButton;
import net.mivira.android.takemeback.view.ObservableHorizontalScrollView;

public class AddMarkerDialog extends Dialog implements
        View.OnClickListener, AddressLookupTask.AddressCallback, TextWatcher {
    private MarkerRadioButton redRadio;
    private MarkerRadioButton yellowRadio;
    private MarkerRadioButton lightBlueRadio;
    private MarkerRadioButton greenRadio;
    private MarkerRadioButton pinkRadio;
    private MarkerRadioButton blackRadio;
    private MarkerRadioButton whiteRadio;
    private MarkerRadioButton blueRadio;
    private EditText nameEdit;
    private EditText descriptionEdit;
    private TextView addressView;
    private ImageButton imageButton;
    private ImageView imageView;
    private ProgressBar progressBar;
    private MapMarker marker;
    private Activity activity;

    private ObservableHorizontalScrollView scrollView;

    private SaveMarkerListener listener;

    /**
     * Set only by the three-argument constructor; false otherwise.
     */
    private boolean fromMap = false;

    /**
     * A null marker is replaced by a new MapMarker, so the rest of the dialog can read marker
     * fields without null checks.
     */
    public AddMarkerDialog(Activity activity, MapMarker marker) {
        super(activity);
        this.activity = activity;
        if (marker != null)
            this.marker = marker;
        else {
            this.marker = new MapMarker();
        }
    }

    /**
     * When fromMap is true, Save also adds the marker to SelectedMarkers.
     */
    public AddMarkerDialog(Activity activity, MapMarker marker, boolean fromMap) {
        this(activity, marker);
        this.fromMap = fromMap;
    }

    /**
     * Sets each of the eight buttons, so only the matching one stays checked, and then records the
     * color on the marker.
     */
    private void selectColor(MarkerColor color) {
        whiteRadio.setChecked(color == MarkerColor.WHITE);
        blackRadio.setChecked(color == MarkerColor.BLACK);
        blueRadio.setChecked(color == MarkerColor.BLUE);
        lightBlueRadio.setChecked(color == MarkerColor.LIGHT_BLUE);
        greenRadio.setChecked(color == MarkerColor.GREEN);
        pinkRadio.setChecked(color == MarkerColor.PINK);
        yellowRadio.setChecked(color == MarkerColor.YELLOW);
        redRadio.setChecked(color == MarkerColor.RED);
        marker.color = color;
    }

    public void setListener(final SaveMarkerListener listener) {
        this.listener = listener;
    }

    /**
     * Called with the lookup result. The address is stored on the marker even when it is null or
     * empty; in that case the view shows the no-address text.
     */
    @Override
    public void onAddressFound(final String address) {
        marker.address = address;
        progressBar.setVisibility(View.GONE);

        if (addressView != null) {
            if (address != null && !address.isEmpty()) {
                addressView.setText(address);
            } else {
                addressView.setText(activity.getString(R.string.no_address_found));
            }
        }
    }

    /**
     * Runs after any edit to either field and copies both trimmed texts, so the marker already
     * holds the typed values if the dialog closes through a photo button rather than Save.
     */
    @Override
    public void afterTextChanged(Editable s) {
        marker.title = nameEdit.getText().toString().trim();
        marker.subtitle = descriptionEdit.getText().toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_marker_save:
                // The texts are read again here, so Save stores the current values even if no
                // text-change event has run.
                marker.title = nameEdit.getText().toString().trim();
                marker.subtitle = descriptionEdit.getText().toString().trim();
                MarkerDatabase.getInstance(activity).saveMarker(marker);
                // Only a dialog opened with fromMap adds the marker to SelectedMarkers.
                if (fromMap)
                    SelectedMarkers.getInstance(activity).select(marker);
                // The listener is notified after the database write and after the dialog is
                // dismissed.
                dismiss();
                if (listener != null)
                    listener.onMarkerSaved(marker);
                break;
            case R.id.add_marker_cancel:
                dismiss();
                break;
            case R.id.add_marker_black:
                selectColor(MarkerColor.BLACK);
                break;
            case R.id.add_marker_blue:
                selectColor(MarkerColor.BLUE);
                break;
            case R.id.add_marker_green:
                selectColor(MarkerColor.GREEN);
                break;
            case R.id.add_marker_light_blue:
                selectColor(MarkerColor.LIGHT_BLUE);
                break;
            case R.id.add_marker_pink:
                selectColor(MarkerColor.PINK);
                break;
            case R.id.add_marker_red:
                selectColor(MarkerColor.RED);
                break;
            case R.id.add_marker_white:
                selectColor(MarkerColor.WHITE);
                break;
            case R.id.add_marker_yellow:
                selectColor(MarkerColor.YELLOW);
                break;
            // Both photo actions need the hosting activity to be a MainActivity, or the cast
            // fails. The dialog closes after MainActivity receives the marker with its edits so
            // far.
            case R.id.dialog_add_marker_image:
                ((MainActivity) activity).viewPhoto(marker);
                dismiss();
                break;
            case R.id.add_marker_camera_btn:
            case R.id.dialog_add_marker_image_btn:
                ((MainActivity) activity).showPhotoPicker(marker);
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_marker);
        findViewById(R.id.add_marker_camera_btn).setOnClickListener(this);
        findViewById(R.id.add_marker_cancel).setOnClickListener(this);
        findViewById(R.id.add_marker_save).setOnClickListener(this);

        TextView latView = findViewById(R.id.dialog_add_marker_lat);
        TextView lonView = findViewById(R.id.dialog_add_marker_lon);

        progressBar = findViewById(R.id.dialog_add_marker_address_progress);
        nameEdit = findViewById(R.id.dialog_add_marker_name);
        descriptionEdit = findViewById(R.id.dialog_add_marker_description);
        addressView = findViewById(R.id.dialog_add_marker_address);

        imageButton = findViewById(R.id.dialog_add_marker_image_btn);
        imageView = findViewById(R.id.dialog_add_marker_image);

        whiteRadio = findViewById(R.id.add_marker_white);
        blackRadio = findViewById(R.id.add_marker_black);
        blueRadio = findViewById(R.id.add_marker_blue);
        lightBlueRadio = findViewById(R.id.add_marker_light_blue);
        greenRadio = findViewById(R.id.add_marker_green);
        pinkRadio = findViewById(R.id.add_marker_pink);
        yellowRadio = findViewById(R.id.add_marker_yellow);
        redRadio = findViewById(R.id.add_marker_red);

        nameEdit.setText(marker.title);
        descriptionEdit.setText(marker.subtitle);

        // Checks the button for the stored color; a color not listed here leaves every button
        // unchecked. marker.color is not changed here, unlike in selectColor.
        switch (marker.color) {
            case RED:
                redRadio.setChecked(true);
                break;
            case BLUE:
                blueRadio.setChecked(true);
                break;
            case WHITE:
                whiteRadio.setChecked(true);
                break;
            case BLACK:
                blackRadio.setChecked(true);
                break;
            case LIGHT_BLUE:
                lightBlueRadio.setChecked(true);
                break;
            case GREEN:
                greenRadio.setChecked(true);
                break;
            case YELLOW:
                yellowRadio.setChecked(true);
                break;
            case PINK:
                pinkRadio.setChecked(true);
                break;
        }
        if (marker.location != null) {

            latView.setText(activity.getString(R.string.lat) + " " + marker.location.getLatitude());

            lonView.setText(activity.getString(R.string.lon) + " " + marker.location.getLongitude());

            // The address lookup starts only when no address is stored and both coordinates are
            // nonzero. For example, latitude 0 with longitude 12.5 skips the lookup, and the
            // progress bar stays hidden.
            if (marker.address == null || marker.address.isEmpty()) {
                if (marker.location.getLatitude() != 0 && marker.location.getLongitude() != 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    new AddressLookupTask(this).execute(new LatLng(marker.location
                            .getLatitude(), marker.location.getLongitude()));
                }
            } else {
                addressView.setText(marker.address);
            }
        } else {
            latView.setText(activity.getString(R.string.lat) + " ---");
            lonView.setText(activity.getString(R.string.lon) + " ---");
            addressView.setText(activity.getString(R.string.no_coordinates));
        }

        // A non-empty description is used as an image file path. The pick button moves to the
        // image's bottom-right corner and gets its click listener only in this branch, the image
        // becomes clickable, and loading starts after 200 ms.
        if (marker.description != null && !marker.description.isEmpty()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageButton
                    .getLayoutParams();
            // put pick image button down and right
            params.addRule(RelativeLayout.ALIGN_BOTTOM,
                    R.id.dialog_add_marker_image);
            params.addRule(RelativeLayout.ALIGN_RIGHT,
                    R.id.dialog_add_marker_image);
            // refresh layout
            imageButton.setLayoutParams(params);
            imageButton.setClickable(true);
            imageButton.setOnClickListener(this);
            imageView.setOnClickListener(this);
            imageView.postDelayed(imageRetry, 200);
        } else {
            // clear the image
            imageView.setImageBitmap(null);
        }
        whiteRadio.setOnClickListener(this);
        blackRadio.setOnClickListener(this);
        blueRadio.setOnClickListener(this);
        lightBlueRadio.setOnClickListener(this);
        greenRadio.setOnClickListener(this);
        pinkRadio.setOnClickListener(this);
        yellowRadio.setOnClickListener(this);
        redRadio.setOnClickListener(this);
        nameEdit.addTextChangedListener(this);
        descriptionEdit.addTextChangedListener(this);

        scrollView = findViewById(R.id.add_marker_scroll);
        // For these four colors the color row is scrolled to its end after 400 ms; the delay gives
        // the view time to be laid out before its scroll range is read.
        if (marker.color == MarkerColor.RED
                || marker.color == MarkerColor.YELLOW
                || marker.color == MarkerColor.PINK
                || marker.color == MarkerColor.GREEN) {
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(scrollView.getMaxScrollAmount(), 0);
                }
            }, 400);
        }

    }

    /**
     * Tries to decode the image until it succeeds or five attempts have failed. The first try runs
     * 200 ms after onCreate and the rest follow every 300 ms, so the last is at 1400 ms. The count
     * lives in this runnable and is never reset.
     */
    private Runnable imageRetry = new Runnable() {
        private int attempts = 0;

        @Override
        public void run() {
            // decodeFile returns null when the file cannot be read or decoded, and that null is
            // what leads to another try.
            Bitmap bitmap = BitmapFactory.decodeFile(marker.description);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                if (++attempts < 5)
                    imageView.postDelayed(imageRetry, 300);
            }
        }
    };

    /**
     * Empty, like beforeTextChanged: TextWatcher requires both, but only afterTextChanged is used.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Called after Save has written the marker and closed the dialog.
     */
    public interface SaveMarkerListener {
        void onMarkerSaved(MapMarker marker);
    }

}
