/*
 * Application startup installs CrashHandler as the default uncaught-exception handler. It then
 * reads the saved theme index, 0 when unset, into ThemeManager and applies that style.
 */
package cn.tortaza.basework;

import android.app.Application;

import app.crash.CrashHandler;
import app.theme.ThemeManager;

public class App extends Application
{
  @Override
  public void onCreate ()
  {
    super.onCreate();
    Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

    int index = getSharedPreferences ("MrPasswordTheme",MODE_PRIVATE).getInt ("MrPasswordTheme",0);
    ThemeManager.instance.themeIndex = index;
    setTheme (ThemeManager.getThemeStyle (index));
  }
}
