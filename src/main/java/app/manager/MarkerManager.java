package app.manager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.database.MarkerDatabase;
import app.model.MarkerSortOrder;
import net.mivira.android.takemeback.R;
import net.mivira.android.takemeback.view.MarkerMenuItem;

/**
 * Keeps the user's choices across runs in SharedPreferences: whether the tutorial was shown, the
 * selected marker ids, the side menu's colour filter and sort order, and the owned products.
 */
public class MarkerManager {

    private static final int FREE_MARKER_LIMIT = 10;
    private static final int PAID_MARKER_LIMIT = 100;

    private static MarkerManager instance;

    private final Context context;
    private final SharedPreferences preferences;

    private MarkerManager(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("marker_manager", Context.MODE_PRIVATE);
    }

    /**
     * One instance per application context.
     */
    public static MarkerManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new MarkerManager(appContext);
        }
        return instance;
    }

    public boolean isFirstRun() {
        return !preferences.getBoolean("tutorial_shown", false);
    }

    public void setTutorialShown() {
        preferences.edit().putBoolean("tutorial_shown", true).apply();
    }

    public Set<Long> getSelectedIds() {
        Set<Long> ids = new HashSet<Long>();
        for (String id : preferences.getStringSet("selected_ids", new HashSet<String>())) {
            ids.add(Long.valueOf(id));
        }
        return ids;
    }

    public void saveSelectedIds(Set<Long> ids) {
        Set<String> stored = new HashSet<String>();
        for (Long id : ids) {
            stored.add(String.valueOf(id));
        }
        preferences.edit().putStringSet("selected_ids", stored).apply();
    }

    /**
     * The side menu's colour filter: 0 all, 1 red … 8 white.
     */
    public int getColorIndex() {
        return preferences.getInt("color_index", 0);
    }

    public void setColorIndex(int index) {
        preferences.edit().putInt("color_index", index).apply();
    }

    public MarkerSortOrder getSortOrder() {
        return MarkerSortOrder.valueOf(preferences.getString("sort_order", MarkerSortOrder.DATE_UP.name()));
    }

    public void setSortOrder(MarkerSortOrder order) {
        preferences.edit().putString("sort_order", order.name()).apply();
    }

    /**
     * Stores the ids of the owned products; null counts as none.
     */
    public void setPurchases(List<String> owned) {
        Set<String> stored = new HashSet<String>();
        if (owned != null) {
            stored.addAll(owned);
        }
        preferences.edit().putStringSet("purchases", stored).apply();
    }

    /**
     * True while the ad-removal product is not owned, so the ad view is shown.
     */
    public boolean hasPurchases() {
        return !owns(R.string.disable_ad_id);
    }

    /**
     * Stored markers stay below 10, or below 100 once the markers product is owned.
     */
    public boolean canAddMarker() {
        int limit = owns(R.string.markers100_id) ? PAID_MARKER_LIMIT : FREE_MARKER_LIMIT;
        return MarkerDatabase.getInstance(context).getMarkersByColor(MarkerMenuItem.MarkerColor.MULTI).size() < limit;
    }

    private boolean owns(int productIdRes) {
        String productId = context.getString(productIdRes);
        for (String id : preferences.getStringSet("purchases", new HashSet<String>())) {
            if (id.equalsIgnoreCase(productId)) {
                return true;
            }
        }
        return false;
    }
}
