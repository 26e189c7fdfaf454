/*
 * Base for activities that host shatters. It does the same theming, AppTracker registration and
 * start/stop accounting as BaseActivity, and also registers itself with ShatterRegistry once
 * created. A ShatterHelper is built on the first getShatterHelper call and reused afterwards. The
 * other lifecycle overrides only forward to the superclass.
 */
package cn.tortaza.basework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.lifecycle.AppTracker;
import app.lifecycle.LeaveAppTimer;
import app.shatter.ShatterHelper;
import app.shatter.ShatterHost;
import app.shatter.registry.ShatterRegistry;
import app.theme.ThemeManager;

public class BaseShatterActivity extends AppCompatActivity implements ShatterHost
{

  /**
   * Stays null until getShatterHelper is first called, so subclasses should go through that method
   * rather than this field.
   */
  public ShatterHelper shatterHelper;

  @Override
  public ShatterHelper getShatterHelper()
  {
    if(shatterHelper==null)
    {
      shatterHelper=new ShatterHelper(this);
    }
    return shatterHelper;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    setTheme (ThemeManager.getThemeStyle (ThemeManager.instance.themeIndex));
    super.onCreate(savedInstanceState);
    AppTracker.instance.activities.add (this);
    setTheme (ThemeManager.getThemeStyle (ThemeManager.instance.themeIndex));
    // Registration comes after super.onCreate and the theme calls, so the registry sees an
    // activity whose superclass creation has already run.
    ShatterRegistry.register(this);

  }

  @Override
  public void onDestroy ()
  {
    super.onDestroy ();
    AppTracker.instance.activities.remove (this);
  }

  @Override
  public void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
  }

  @Override
  public void onPause()
  {
    super.onPause();
  }

  @Override
  public void onRestart()
  {
    super.onRestart();
  }

  @Override
  public void onRestoreInstanceState(@NonNull Bundle savedInstanceState)
  {
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  public void onResume()
  {
    super.onResume();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState)
  {
    super.onSaveInstanceState(outState);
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
    // activeCount drops at once, while the LeaveAppTimer check is deferred by 500 ms through a
    // Handler bound to the calling thread's looper.
    tracker.activeCount--;
    new Handler ().postDelayed (new LeaveAppTimer (tracker),500);
  }
}
