package app.shatter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds shatters to their activity and passes the activity's results on to them.
 */
public class ShatterHelper {

    public final Activity activity;
    public final List<Shatter> shatters = new ArrayList<>();

    public ShatterHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Inflates the shatter's layout into the container, then binds and initialises its views.
     */
    public void add(View container, Shatter shatter) {
        ViewGroup parent = (ViewGroup) container;
        shatter.activity = activity;
        shatter.rootView = LayoutInflater.from(activity).inflate(shatter.getLayoutId(), parent, false);
        parent.addView(shatter.rootView);
        shatters.add(shatter);
        shatter.bindViews(shatter.rootView);
        shatter.initViews();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Shatter shatter : new ArrayList<>(shatters)) {
            shatter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
