/*
 * Drives the add-marker dialog from the main menu through Robolectric and checks what reaches the
 * marker database. Helpers open the dialog after a location fix and then follow each photo request
 * the dialog starts. pick() chooses a source in the photo chooser, and answered() feeds a result
 * back, reads the next started request and asserts its request code. The tests need the
 * started-request queue to be empty when the dialog opens, so openDialog() drains it first.
 */
package net.mivira.android.takemeback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.List;

import app.database.MarkerDatabase;
import app.dialog.AddMarkerDialog;
import app.model.MapMarker;
import app.model.SelectableMarker;
import net.mivira.android.takemeback.view.MarkerMenuItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Adding a marker from the main menu and its photo. */
public class MarkerDialogTest extends AppTestBase {

    /**
     * The tests read the MULTI colour query as the list of every stored marker.
     */
    private List<SelectableMarker> stored() {
        return MarkerDatabase.getInstance(app).getMarkersByColor(MarkerMenuItem.MarkerColor.MULTI);
    }

    /** The marker dialog now showing, or null. */
    private Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Robolectric keeps reporting the last created dialog after it is dismissed, so the
        // isShowing check is what lets assertNull(shown()) prove the dialog closed.
        return dialog instanceof AddMarkerDialog && dialog.isShowing() ? dialog : null;
    }

    private Dialog openDialog() {
        launch(false);
        fix(52.3702, 4.8952, 5, 0);
        // answered() asserts on the next queued request, so a request left over from launch would
        // be read in place of the dialog's own.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // drops the permission request
        }
        return addDialog();
    }

    private Dialog addDialog() {
        click(R.id.main_add_marker);
        return shown();
    }

    /**
     * In the tests below, source 0 is the gallery entry and 1 the camera entry. Passing a null
     * request to answered() only fetches and checks the request that the choice started.
     */
    private IntentForResult pick(Dialog dialog, int source, int expectedCode) {
        click(dialog.findViewById(R.id.add_marker_camera_btn));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
        return answered(null, 0, null, expectedCode);
    }

    /** Answers the request (if any) and returns the next one started, checking its code. */
    private IntentForResult answered(IntentForResult request, int result, Intent data, int expectedCode) {
        if (request != null) {
            shadowOf(activity).receiveResult(request.intent, result, data);
            idle(10);
        }
        IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        // A missing request is compared as code -1, so callers pass -1 to assert that nothing new
        // was started, for example after a cancelled camera.
        assertEquals(expectedCode, next == null ? -1 : next.requestCode);
        return next;
    }

    @Test
    public void addNeedsFixAndStaysBelowTheFreeLimit() {
        launch(false);
        for (int i = 1; i <= 9; i++) {
            storeMarker(i, "m" + i, 0, 52, 4);
        }
        click(R.id.main_add_marker);
        // Nine markers are under the limit, so without a fix the dialog is refused for the missing
        // GPS.
        assertEquals(app.getString(R.string.wait_gps), latestWarning());
        // With a tenth marker the limit warning is expected even though there is still no fix, so
        // the count is checked first.
        storeMarker(10, "m10", 0, 52, 4);
        click(R.id.main_add_marker);
        assertEquals(app.getString(R.string.max_count_reached), latestWarning());
        assertNull(shown());
    }

    @Test
    public void dialogShowsFixAndAddressThenSaveStoresAndCancelDoesNot() {
        geocoding.addPlace(52.3702, 4.8952, "Dam 1, Amsterdam");
        Dialog dialog = openDialog();
        assertEquals("Lat: 52.3702", ((TextView) dialog.findViewById(R.id.dialog_add_marker_lat)).getText().toString());
        assertEquals("Lon: 4.8952", ((TextView) dialog.findViewById(R.id.dialog_add_marker_lon)).getText().toString());
        TextView address = dialog.findViewById(R.id.dialog_add_marker_address);
        // The address arrives asynchronously after the dialog opens, so the test waits for it
        // instead of reading it at once.
        await(() -> "Dam 1, Amsterdam".equals(address.getText().toString()));
        ((EditText) dialog.findViewById(R.id.dialog_add_marker_name)).setText("Home");
        click(dialog.findViewById(R.id.add_marker_cancel));
        assertNull(shown());
        // Cancelling discards the typed name, and nothing is stored.
        assertTrue(stored().isEmpty());

        dialog = addDialog();
        ((EditText) dialog.findViewById(R.id.dialog_add_marker_name)).setText(" Home ");
        ((EditText) dialog.findViewById(R.id.dialog_add_marker_description)).setText("Front door");
        click(dialog.findViewById(R.id.add_marker_red));
        TextView address2 = dialog.findViewById(R.id.dialog_add_marker_address);
        // The new dialog looks the address up again, so it is awaited before saving because the
        // stored address is asserted below.
        await(() -> "Dam 1, Amsterdam".equals(address2.getText().toString()));
        click(dialog.findViewById(R.id.add_marker_save));
        assertNull(shown());
        List<SelectableMarker> markers = stored();
        assertEquals(1, markers.size());
        MapMarker marker = markers.get(0);
        // The name was typed with spaces around it and is expected back trimmed.
        assertEquals("Home", marker.title);
        assertEquals("Front door", marker.subtitle);
        assertEquals(MapMarker.MarkerColor.RED, marker.color);
        assertEquals("Dam 1, Amsterdam", marker.address);
        assertEquals(52.3702, marker.location.getLatitude(), 1e-9);
    }

    @Test
    public void galleryPhotoIsStoredShownAndViewed() throws Exception {
        // The gallery entry starts ACTION_PICK under request code 103.
        IntentForResult pickRequest = pick(openDialog(), 0, 103);
        assertEquals(Intent.ACTION_PICK, pickRequest.intent.getAction());
        // The pick request names an output file through EXTRA_OUTPUT. The test writes a 4 by 4
        // JPEG at that path to serve as the picked photo.
        String path = ((Uri) pickRequest.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // An OK result with an empty Intent must start no further request.
        answered(pickRequest, Activity.RESULT_OK, new Intent(), -1);
        Dialog dialog = shown();
        // Gives the photo time to load into the image view before its drawable is checked.
        idle(300);
        ImageView photo = dialog.findViewById(R.id.dialog_add_marker_image);
        assertNotNull(photo.getDrawable());

        click(photo);
        // Tapping the thumbnail opens a viewer under request code 102 on the same file, given as a
        // file URI.
        IntentForResult viewer = answered(null, 0, null, 102);
        assertEquals(Uri.parse("file://" + path), viewer.intent.getData());
        answered(viewer, Activity.RESULT_OK, null, -1);
        dialog = shown();
        click(dialog.findViewById(R.id.add_marker_save));
        // The dialog is still open after the viewer returns, and saving keeps the photo path in
        // the marker's description field.
        assertEquals(path, stored().get(0).description);
    }

    @Test
    public void cameraCropAndCancelBranches() {
        Dialog dialog = openDialog();
        click(dialog.findViewById(R.id.add_marker_camera_btn));
        // The negative button closes only the chooser, and the add dialog must still be showing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(10);
        dialog = shown();
        assertNotNull(dialog);

        IntentForResult camera = pick(dialog, 1, 101);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A cancelled capture starts nothing else and leaves the dialog open.
        answered(camera, Activity.RESULT_CANCELED, null, -1);
        dialog = shown();
        assertNotNull(dialog);

        camera = pick(dialog, 1, 101);
        // A successful capture goes straight on to a crop request, which reuses code 103, the same
        // code as the gallery pick.
        IntentForResult crop = answered(camera, Activity.RESULT_OK, null, 103);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The add dialog is not showing while the crop runs, and it stays hidden after the crop
        // returns.
        assertNull(shown());
        answered(crop, Activity.RESULT_OK, null, -1);
        assertNull(shown());
    }
}
