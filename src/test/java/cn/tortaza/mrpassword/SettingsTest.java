/*
 * Robolectric tests for the settings screen, reached the way a user reaches it. settings() opens
 * the database, builds MainActivity, and clicks the setting item in the toolbar menu. It checks
 * that the started intent targets SettingActivity, builds that activity from the intent, and
 * returns its settings fragment. The tests check that each choice is stored in preferences and
 * takes effect when an activity or the App is created again. They also check the intents and the
 * file produced by the support and link items.
 */
package cn.tortaza.mrpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.theme.ThemeManager;
import cn.tortaza.basework.App;
import cn.tortaza.mrpassword.activities.MainActivity;
import cn.tortaza.mrpassword.activities.SettingActivity;
import cn.tortaza.mrpassword.database.DatabaseManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends Hosted {

    MainActivity main;
    SettingActivity activity;

    /** SettingActivity opened from the setting item of MainActivity's menu. */
    SettingActivity.SettingsFragment settings() {
        openDatabase("1234");
        DatabaseManager.isOpen = true;
        main = MainScreenTest.main();
        MainScreenTest.menu(main.toolbar, R.id.setting_toolbar_item);
        // The intent is taken from the shadow rather than started, so SettingActivity is built by
        // hand from it on the next line.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        idle();
        return (SettingActivity.SettingsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_setting);
    }

    /**
     * Reads from the same preferences file as UnlockTest.prefs(). Callers pass -1 as the fallback,
     * so a stored 0 can be told apart from a key that was never written.
     */
    static int savedInt(String key, int missing) {
        return UnlockTest.prefs().getInt(key, missing);
    }

    @Test
    public void themePickSavesRestartsAndIsUsedAtNextStart() {
        SettingActivity.SettingsFragment settings = settings();
        settings.findPreference("item_theme").performClick();
        idle();
        GridView grid = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class);
        assertEquals(8, grid.getAdapter().getCount());
        // Clicks position 1 of the eight-cell grid. Both the file and the key read back on the
        // next line are "MrPasswordTheme".
        grid.performItemClick(null, 1, 1);
        idle();
        assertEquals(1, context().getSharedPreferences("MrPasswordTheme", 0).getInt("MrPasswordTheme", 0));
        assertEquals(SettingActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());

        // Resets the in-memory index first, so the assert after App.onCreate() proves the index is
        // reloaded from the saved preference, not left over from the click.
        ThemeManager.instance.themeIndex = 0;
        ((App) context()).onCreate();
        assertEquals(1, ThemeManager.instance.themeIndex);
        MainActivity next = MainScreenTest.main();
        assertEquals(0xFF2196F3, ThemeManager.resolveThemeAttr(next, R.attr.colorAccent));
    }

    @Test
    public void switchesSaveOneOrZeroReadAtNextStart() {
        SettingActivity.SettingsFragment settings = settings();
        assertTrue(settings.fingerPreference.isChecked());
        settings.fingerPreference.performClick();
        assertEquals(0, savedInt("key_finger", -1));
        assertEquals("将在下次启动生效", ShadowToast.getTextOfLatestToast());
        settings.fingerPreference.performClick();
        assertEquals(1, savedInt("key_finger", -1));

        int secure = WindowManager.LayoutParams.FLAG_SECURE;
        // MainActivity built with default settings carries FLAG_SECURE. Each later check builds a
        // new MainActivity after the switch is flipped, so the flag is applied when the activity
        // is created, not to windows already open.
        assertEquals(secure, main.getWindow().getAttributes().flags & secure);
        assertFalse(settings.screenshotPreference.isChecked());
        settings.screenshotPreference.performClick();
        assertEquals(1, savedInt("key_screenshot", -1));
        assertEquals(0, MainScreenTest.main().getWindow().getAttributes().flags & secure);
        settings.screenshotPreference.performClick();
        assertEquals(0, savedInt("key_screenshot", -1));
        assertEquals(secure, MainScreenTest.main().getWindow().getAttributes().flags & secure);
    }

    @Test
    public void supportAndLinks() {
        SettingActivity.SettingsFragment settings = settings();
        settings.findPreference("item_musang").performClick();
        idle();
        AlertDialog support = (AlertDialog) ShadowDialog.getLatestDialog();
        support.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        // The positive button of the support dialog starts an activity whose intent is restricted
        // to one package.
        assertEquals("com.eg.android.AlipayGphone", pay.getPackage());

        settings.findPreference("item_musang").performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        Dialog picture = ShadowDialog.getLatestDialog();
        picture.findViewById(R.id.save_text).performClick();
        idle();
        assertTrue(new File(activity.getExternalFilesDir(null), "wechat.jpg").length() > 0);
        assertEquals("保存成功，请启动微信扫一扫选择本地图片哦", ShadowToast.getTextOfLatestToast());
        assertTrue(!picture.isShowing());
        // The scanner disconnects once the image is scanned in.
        for (int i = 0; i < 500 && settings.mediaScanner.isConnected(); i++) {
            sleep();
        }
        assertTrue(!settings.mediaScanner.isConnected());

        settings.findPreference("item_timenote").performClick();
        // Each link preference starts an activity carrying the asserted URI as its data.
        assertEquals(Uri.parse("https://www.coolapk.com/apk/252372"), shadowOf(activity).getNextStartedActivity().getData());
        settings.findPreference("item_des").performClick();
        assertEquals(Uri.parse("https://www.coolapk.com/apk/241364"), shadowOf(activity).getNextStartedActivity().getData());
    }
}
