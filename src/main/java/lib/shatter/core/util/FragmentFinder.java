package lib.shatter.core.util;

import android.app.Activity;
import android.app.Fragment;

import app.shatter.registry.ShatterRegistry;

public class FragmentFinder {

    /**
     * The fragment that ShatterRegistry added to the activity, or null where there is none.
     */
    public static Fragment findFragment(Activity activity) {
        return activity.getFragmentManager().findFragmentByTag(ShatterRegistry.TAG);
    }
}
