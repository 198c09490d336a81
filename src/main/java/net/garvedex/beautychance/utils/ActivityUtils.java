package net.garvedex.beautychance.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import net.garvedex.beautychance.R;

/**
 * Fragment transactions on an activity's screen container.
 */
public class ActivityUtils {

    /**
     * Replaces what R.id.container shows with the fragment, without a back stack entry.
     */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment) {
        fragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }
}
