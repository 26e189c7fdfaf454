/*
 * Base activity that applies the ThemeManager theme, keeps itself in AppTracker's activities list
 * from creation to destruction, and reports each start to AppTracker. On stop it decrements
 * activeCount and posts a LeaveAppTimer to run 500 ms later.
 */
package cn.tortaza.basework.activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.lifecycle.AppTracker;
import app.lifecycle.LeaveAppTimer;
import app.theme.ThemeManager;

public class BaseActivity extends AppCompatActivity
{

  @Override
  public void onCreate (@Nullable Bundle savedInstanceState)
  {
    // The theme is set before super.onCreate so the first inflation uses it, and it is applied
    // again afterwards.
    setTheme (ThemeManager.getThemeStyle (ThemeManager.instance.themeIndex));
    super.onCreate (savedInstanceState);
    AppTracker.instance.activities.add (this);
    setTheme (ThemeManager.getThemeStyle (ThemeManager.instance.themeIndex));
  }

  @Override
  public void onDestroy ()
  {
    super.onDestroy ();
    AppTracker.instance.activities.remove (this);
  }

  @Override
  public void onStart ()
  {
    super.onStart ();
    AppTracker.instance.onActivityStart (this);
  }

  @Override
  public void onStop ()
  {
    super.onStop ();
    AppTracker tracker = AppTracker.instance;
    tracker.activeCount--;
    new Handler ().postDelayed (new LeaveAppTimer (tracker),500);
  }
}
