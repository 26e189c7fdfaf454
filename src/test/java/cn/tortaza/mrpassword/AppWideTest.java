/*
 * Robolectric tests of process-wide behaviour: the tracker's reaction to leaving and returning,
 * the exit task, what App.onCreate installs (crash handler and saved theme) and the texts
 * NulActivity shows. Hosted resets the shared state before each test.
 */
package cn.tortaza.mrpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;

import app.crash.CrashHandler;
import app.lifecycle.AppTracker;
import app.lifecycle.ExitAppTask;
import app.theme.ThemeManager;
import cn.tortaza.basework.App;
import cn.tortaza.basework.activity.NulActivity;
import cn.tortaza.mrpassword.activities.FirstActivity;

@RunWith(RobolectricTestRunner.class)
public class AppWideTest extends Hosted {

    /**
     * Moves the main looper's clock forward by the given milliseconds and runs every message due
     * by then, without real waiting.
     */
    static void after(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void comingBackWithinTwentySecondsShowsTheExitTipOnce() {
        ActivityController<FirstActivity> screen = Robolectric.buildActivity(FirstActivity.class).setup();
        // Two identical rounds: the exit tip must appear after the first return and not after the
        // second.
        for (int round = 0; round < 2; round++) {
            screen.pause().stop();
            // 600 ms after stopping is enough for AppTracker to report the background.
            after(600);
            assertTrue(AppTracker.instance.inBackground);
            screen.restart().start().resume();
            assertEquals(round == 0, dialogTexts().contains(context().getString(R.string.tips_exit)));
            ShadowDialog.reset();
            after(20000);
            assertTrue(!screen.get().isFinishing());
        }
    }

    @Test
    public void twentySecondsAwayFinishesTheScreensAndExits() {
        FirstActivity screen = Robolectric.buildActivity(FirstActivity.class).setup().pause().stop().get();
        SecurityManager none = System.getSecurityManager();
        int[] exitStatus = {-1};
        // Allows every permission check but turns System.exit into a SecurityException after
        // recording its status, so the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            // Runs the exit task at once; its exit call surfaces as the expected
            // SecurityException.
            new ExitAppTask(AppTracker.instance).run();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(none);
        }
        // The status starts at -1, so 0 here proves exit(0) was requested.
        assertEquals(0, exitStatus[0]);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void appInstallsCrashHandlerAndSavedTheme() {
        Throwable[] handedOn = new Throwable[1];
        // Set before onCreate, so the CrashHandler it creates records this handler as the previous
        // one and forwards to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn[0] = throwable);
        // Stores theme index 6 under the file and key the theme manager reads.
        context().getSharedPreferences("MrPasswordTheme", 0).edit().putInt("MrPasswordTheme", 6).commit();
        ((App) context()).onCreate();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertEquals(6, ThemeManager.instance.themeIndex);
        RuntimeException failure = new RuntimeException("boom");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), failure);
        assertSame(failure, handedOn[0]);
    }

    @Test
    public void nulActivityShowsDeviceAndExtra() {
        Intent intent = new Intent(context(), NulActivity.class).putExtra("cn.example.nul.intent.key", "hello");
        NulActivity nul = Robolectric.buildActivity(NulActivity.class, intent).setup().get();
        assertEquals("设备型号：" + Build.MODEL, ((TextView) nul.findViewById(R.id.nul_model)).getText().toString());
        assertEquals("Android 版本：" + Build.VERSION.RELEASE, ((TextView) nul.findViewById(R.id.nul_version)).getText().toString());
        assertEquals("hello", ((TextView) nul.findViewById(R.id.nul_intent)).getText().toString());

        // Without the extra the intent line stays empty.
        NulActivity plain = Robolectric.buildActivity(NulActivity.class).setup().get();
        assertEquals("", ((TextView) plain.findViewById(R.id.nul_intent)).getText().toString());
    }
}
