package app.shatter.registry;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;

import app.shatter.ShatterHost;

/**
 * Gives a shatter activity a headless fragment, so that activities started from a shatter through
 * it return their result to the activity's shatters.
 */
public class ShatterRegistry {

    public static final String TAG = "app.shatter.registry.ShatterRegistry";

    public static void register(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        if (manager.findFragmentByTag(TAG) == null) {
            manager.beginTransaction().add(new ResultFragment(), TAG).commitNow();
        }
    }

    public static class ResultFragment extends Fragment {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            ((ShatterHost) getActivity()).getShatterHelper().onActivityResult(requestCode, resultCode, data);
        }
    }
}
