/*
 * Handles a diagnostic button. It records in the application's store whether the route is traced,
 * then checks Wi-Fi and location services in that order and opens a message screen for the first
 * one that is off. Only when both are on does it ask the fragment for the location permission.
 */
package listeners;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.view.View;

import androidx.core.location.LocationManagerCompat;

import navigation.ActionBarBase;
import navigation.NavigationController;

import ru.allavik.inetchecker.InetApplication;
import ru.allavik.inetchecker.R;
import ru.allavik.inetchecker.fragments.FirstFragment;

/**
 * A diagnostic button (kind 0 quick, 1 standard, which also traces the route): it keeps the choice
 * for the work screen, then needs Wi-Fi, location services and the location permission.
 */
public final class DiagClickListener implements View.OnClickListener {
    private final FirstFragment fragment;
    public final int kind;

    public DiagClickListener(FirstFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Context context = fragment.requireContext().getApplicationContext();
        ((InetApplication) context).store.setRunTraceroute(kind == 1);
        NavigationController navController = ActionBarBase.findFragmentNavController(fragment);
        // Wi-Fi is checked before location, so with both off the No Wi-Fi screen appears.
        if (!((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled()) {
            navController.navigate(R.id.action_FirstFragment_to_NoWiFiFragment, null);
        } else if (!LocationManagerCompat.isLocationEnabled((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))) {
            navController.navigate(R.id.action_FirstFragment_to_NoLocationFragment, null);
        } else {
            fragment.requestLocationPermission();
        }
    }
}
