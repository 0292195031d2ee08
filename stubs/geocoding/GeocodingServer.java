// Stand-in for the reverse-geocoding web service that AddressLookupTask calls (not the real one).
package geocoding;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the reverse-geocoding web service that app.task.AddressLookupTask calls: a small
 * HTTP server on 127.0.0.1. It holds the places (point and address) given to it and answers
 * GET ?latlng=LAT,LNG with the nearest place within 100 m, or with no result.
 */
public class GeocodingServer {

    private static final double MAX_DISTANCE_METRES = 100;

    private final List<double[]> points = new ArrayList<double[]>();
    private final List<String> addresses = new ArrayList<String>();
    private HttpServer server;

    public synchronized void addPlace(double latitude, double longitude, String address) {
        points.add(new double[] {latitude, longitude});
        addresses.add(address);
    }

    /**
     * Starts on a free port of 127.0.0.1 and gives the URL to point the app at.
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/geocode/json";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        byte[] body;
        int status = 200;
        try {
            String query = exchange.getRequestURI().getQuery();
            String[] latLng = query.substring(query.indexOf("latlng=") + 7).split("&")[0].split(",");
            String address = nearest(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
            JSONArray results = new JSONArray();
            if (address != null) {
                results.put(new JSONObject().put("formatted_address", address));
            }
            body = new JSONObject().put("status", address != null ? "OK" : "ZERO_RESULTS")
                    .put("results", results).toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException | JSONException e) {
            status = 400;
            body = "{\"status\":\"INVALID_REQUEST\",\"results\":[]}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private synchronized String nearest(double latitude, double longitude) {
        String found = null;
        double best = MAX_DISTANCE_METRES;
        for (int i = 0; i < points.size(); i++) {
            double d = distance(latitude, longitude, points.get(i)[0], points.get(i)[1]);
            if (d <= best) {
                best = d;
                found = addresses.get(i);
            }
        }
        return found;
    }

    /** Great-circle distance in metres (haversine). */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
