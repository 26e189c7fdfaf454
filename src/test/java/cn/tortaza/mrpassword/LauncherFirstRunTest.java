package cn.tortaza.mrpassword;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.tortaza.mrpassword.activities.FirstActivity;
import cn.tortaza.mrpassword.activities.LauncherActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherFirstRunTest {
    @Test
    public void firstRunShowsPinPadAndOpensFirstActivity() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.passLayout.getVisibility());
    }
}
