/*
 * Robolectric tests for first-run setup and unlocking. firstActivity() fills in a PIN and hint and
 * presses save. launch() builds LauncherActivity, and typePin() presses one keypad key per
 * character. The tests check that a correct PIN opens the database, starts MainActivity, and keeps
 * an encrypted key with an expiry time in the "SP.FILE.NAME" preferences. A wrong PIN is refused.
 * keepKey() and fingerprint() prepare later launches in which a kept, unexpired key plus a
 * fingerprint sensor open the database before any PIN is typed.
 */
package cn.tortaza.mrpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import cn.tortaza.mrpassword.activities.FirstActivity;
import cn.tortaza.mrpassword.activities.LauncherActivity;
import cn.tortaza.mrpassword.activities.MainActivity;
import cn.tortaza.mrpassword.database.DatabaseManager;

@RunWith(RobolectricTestRunner.class)
public class UnlockTest extends Hosted {

    static SharedPreferences prefs() {
        return context().getSharedPreferences("SP.FILE.NAME", Context.MODE_PRIVATE);
    }

    static LauncherActivity launch() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle();
        return activity;
    }

    static void typePin(LauncherActivity activity, String pin) {
        for (char c : pin.toCharArray()) {
            activity.pinInputView.key(String.valueOf(c)).performClick();
        }
        idle();
    }

    static FirstActivity firstActivity(String pin, String hint) {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        idle();
        first.pass.setText(pin);
        first.hint.setText(hint);
        MainScreenTest.menu(first.toolbar, R.id.item_save);
        return first;
    }

    @Test
    public void firstRunSavesHintAndHandsPinBack() {
        LauncherActivity launcher = launch();
        // With no database prepared, the launcher's first start opens FirstActivity while still
        // showing the PIN layout.
        assertEquals(FirstActivity.class.getName(), nextStarted(launcher));
        assertEquals(View.VISIBLE, launcher.passLayout.getVisibility());

        FirstActivity first = firstActivity("1234", "生日");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("生日", prefs().getString("key_hint", null));
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
        Intent result = shadowOf(first).getResultIntent();
        assertEquals("1234", result.getStringExtra("KEY"));
        assertTrue(first.isFinishing());

        // Hands FirstActivity's result intent, which holds the PIN under "KEY", back to the
        // launcher. A non-null DatabaseManager.PASSWORD afterwards shows the launcher took it up.
        shadowOf(launcher).receiveResult(new Intent(launcher, FirstActivity.class), Activity.RESULT_OK, result);
        assertNotNull(DatabaseManager.PASSWORD);
        assertEquals(View.VISIBLE, launcher.passLayout.getVisibility());
    }

    @Test
    public void firstRunRefusesShortPinAndEmptyHint() {
        FirstActivity first = firstActivity("123", "生日");
        assertEquals("请输入四位安全密码", ShadowToast.getTextOfLatestToast());
        first.hint.setText("");
        first.pass.setText("1234");
        MainScreenTest.menu(first.toolbar, R.id.item_save);
        assertEquals("请输入密码提示", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(prefs().getString("key_hint", null));
        assertTrue(!first.isFinishing());
    }

    @Test
    public void rightPinOpensMainAndKeepsKey() {
        openDatabase("1234");
        // Clears the flag first, so the assert after typing shows the PIN itself opened the
        // database.
        DatabaseManager.isOpen = false;
        LauncherActivity launcher = launch();
        typePin(launcher, "1234");
        assertEquals(MainActivity.class.getName(), nextStarted(launcher));
        assertTrue(DatabaseManager.isOpen);
        assertTrue(launcher.isFinishing());
        // 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms. The stored "SP.TIME.KEY" must lie within one
        // minute of now plus three days, which is the expiry of the kept key.
        long threeDays = 3L * 24 * 60 * 60 * 1000;
        long time = prefs().getLong("SP.TIME.KEY", 0);
        assertTrue(Math.abs(time - System.currentTimeMillis() - threeDays) < 60000);
        assertEquals(96, prefs().getString("SP.PASS.KEY", "").length());
    }

    @Test
    public void wrongPinIsRefusedShakenAndCleared() {
        openDatabase("1234");
        LauncherActivity launcher = launch();
        typePin(launcher, "9999");
        assertNull(nextStarted(launcher));
        assertTrue(!DatabaseManager.isOpen);
        // After a wrong PIN, the four dots are reset to empty circles and exactly one animation is
        // started on them.
        assertEquals("○○○○", launcher.pinInputView.pointsView.getText().toString());
        assertEquals(1, shadowOf(launcher.pinInputView.pointsView).getAnimations().size());
        assertTrue(!launcher.isFinishing());
    }

    @Test
    public void forgotPinShowsHint() {
        prefs().edit().putString("key_hint", "生日").commit();
        LauncherActivity launcher = launch();
        launcher.passBtn.performClick();
        idle();
        assertTrue(dialogTexts().contains("密码提示：生日"));
    }

    /** Unlocks once with the PIN so that the key is kept, as a user's earlier start did. */
    static void keepKey(String pin) {
        openDatabase(pin);
        LauncherActivity launcher = launch();
        typePin(launcher, pin);
        assertEquals(MainActivity.class.getName(), nextStarted(launcher));
        // Closes the database and drops the in-memory password after the unlock, so the next
        // launch has only the kept key. "key_finger" is removed so that launch sees no stored
        // fingerprint choice.
        DatabaseManager.isOpen = false;
        DatabaseManager.PASSWORD = null;
        prefs().edit().remove("key_finger").commit();
    }

    static ShadowFingerprintManager finger(FingerprintManager manager) {
        return Shadow.extract(manager);
    }

    static FingerprintManager fingerprint(boolean hardware, int fingers) {
        // Configures the shadow of the context's FingerprintManager, which launch() will find:
        // whether hardware is present and how many fingerprints are enrolled.
        FingerprintManager manager = context().getSystemService(FingerprintManager.class);
        finger(manager).setIsHardwareDetected(hardware);
        finger(manager).setDefaultFingerprints(fingers);
        return manager;
    }

    @Test
    public void fingerprintWithinThreeDaysOpensMain() {
        keepKey("1234");
        FingerprintManager manager = fingerprint(true, 1);
        LauncherActivity launcher = launch();
        // Right after launch, with no PIN typed, the database is already open from the kept key.
        // The progress layout is hidden and the fingerprint layout is shown.
        assertTrue(DatabaseManager.isOpen);
        assertEquals(View.GONE, launcher.progressLayout.getVisibility());
        assertEquals(View.VISIBLE, launcher.fingerLayout.getVisibility());
        finger(manager).authenticationSucceeds();
        idle();
        assertEquals(MainActivity.class.getName(), nextStarted(launcher));
    }

    @Test
    public void noSensorFallsBackToPin() {
        keepKey("1234");
        fingerprint(false, 0);
        LauncherActivity launcher = launch();
        assertEquals("暂不支持此设备的指纹模块，请使用密码登录吧", ShadowToast.getTextOfLatestToast());
        // The read falls back to 1, so getting 0 proves the launcher wrote 0 to "key_finger" when
        // it found no sensor.
        assertEquals(0, prefs().getInt("key_finger", 1));
        assertEquals(View.VISIBLE, launcher.passLayout.getVisibility());
    }

    @Test
    public void expiredKeyIsNotUsedAndFingerBeforeOpenIsRefused() {
        keepKey("1234");
        // An expiry one millisecond in the past makes the kept key unusable. The database stays
        // closed, and a later fingerprint success only raises the error_db toast.
        prefs().edit().putLong("SP.TIME.KEY", System.currentTimeMillis() - 1).commit();
        FingerprintManager manager = fingerprint(true, 1);
        LauncherActivity launcher = launch();
        assertTrue(!DatabaseManager.isOpen);
        assertEquals(View.VISIBLE, launcher.passLayout.getVisibility());
        finger(manager).authenticationSucceeds();
        idle();
        assertEquals(context().getString(R.string.error_db), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(launcher));
    }

    @Test
    public void fingerprintErrorZeroShowsPinOthersDoNot() {
        keepKey("1234");
        FingerprintManager manager = fingerprint(true, 1);
        LauncherActivity launcher = launch();
        // A failed fingerprint attempt leaves the PIN layout hidden. Only the second launch, with
        // 0 fingerprints enrolled, shows the PIN layout and hides the fingerprint one.
        finger(manager).authenticationFails();
        idle();
        assertEquals(View.GONE, launcher.passLayout.getVisibility());

        fingerprint(true, 0);
        LauncherActivity noFinger = launch();
        assertEquals(View.VISIBLE, noFinger.passLayout.getVisibility());
        assertEquals(View.GONE, noFinger.fingerLayout.getVisibility());
    }
}
