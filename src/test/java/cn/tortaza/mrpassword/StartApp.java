package cn.tortaza.mrpassword;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.tortaza.mrpassword.activities.LauncherActivity;

/**
 * Starts the app in its host, as Android does (App, then LauncherActivity), and prints what the
 * screen shows and which activity it opens next. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String text : Hosted.texts(activity.getWindow().getDecorView()).split("\n")) {
            if (!text.isEmpty()) {
                System.out.println("  shows: " + text);
            }
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("Opens next: " + (next == null ? "nothing" : next.getComponent().getClassName()));
    }
}
