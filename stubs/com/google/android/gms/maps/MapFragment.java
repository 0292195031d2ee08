// Plain stand-in for the map renderer's fragment (not rebuilt): its view is a FrameLayout holding
// the markers as clickable views in a vertical LinearLayout; no map is drawn.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** Fragment holding one {@link c_2} map, handed to callbacks once the fragment's view exists. */
public class MapFragment extends Fragment {

    private c_2 map;
    private final List<e> pending = new ArrayList<>();

    public MapFragment() {
    }

    /** Hands the map to the callback: at once when the view exists, else once it is created. */
    public void a(e callback) {
        if (getView() != null && map != null) {
            callback.a(map);
        } else {
            pending.add(callback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (map == null) {
            map = new c_2(inflater.getContext());
        }
        FrameLayout root = new FrameLayout(inflater.getContext());
        LinearLayout markerLayer = new LinearLayout(inflater.getContext());
        markerLayer.setOrientation(LinearLayout.VERTICAL);
        root.addView(markerLayer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        map.setContainer(markerLayer);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<e> callbacks = new ArrayList<>(pending);
        pending.clear();
        for (e callback : callbacks) {
            callback.a(map);
        }
    }

    @Override
    public void onDestroyView() {
        if (map != null) {
            map.setContainer(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (map != null) {
            map.release();
        }
        super.onDestroy();
    }
}
