package app.task;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks a reverse-geocoding web service for the address of a point and hands the first result's
 * formatted address, or null when there is none or the service can't be reached, to the callback
 * on the UI thread. The service's URL is the system property geocoding.url, by default the public
 * service.
 */
public class AddressLookupTask extends AsyncTask<LatLng, Void, String> {

    public static final String URL_PROPERTY = "geocoding.url";
    private static final String DEFAULT_URL = "https://maps.googleapis.com/maps/api/geocode/json";

    private final AddressCallback callback;

    public AddressLookupTask(AddressCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(LatLng... points) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(System.getProperty(URL_PROPERTY, DEFAULT_URL) + "?latlng=" + points[0].latitude + "," + points[0].longitude);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            JSONArray results = new JSONObject(body.toString("UTF-8")).getJSONArray("results");
            if (results.length() > 0) {
                return results.getJSONObject(0).getString("formatted_address");
            }
        } catch (IOException | JSONException e) {
            Log.e("AddressLookupTask", "address lookup failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(String address) {
        callback.onAddressFound(address);
    }

    public interface AddressCallback {
        void onAddressFound(String address);
    }
}
