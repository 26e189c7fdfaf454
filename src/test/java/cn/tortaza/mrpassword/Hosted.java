package cn.tortaza.mrpassword;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import app.cache.AppCache;
import app.lifecycle.AppTracker;
import app.vault.common.AppUtils;
import cn.tortaza.mrpassword.database.DatabaseManager;

/** Shared set-up of the app tests: fresh process-wide state, waiting for background work. */
public abstract class Hosted {

    @Before
    public void freshState() {
        idle();
        AppTracker.instance = new AppTracker();
        AppCache.instance.cache.clear();
        DatabaseManager.isOpen = false;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the executor's tasks and the main looper's messages until both are idle. */
    public static void idle() {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) AppCache.instance.executor;
        long end = System.currentTimeMillis() + 20000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (executor.getActiveCount() == 0 && executor.getQueue().isEmpty()
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            sleep();
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("background work did not finish");
    }

    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not reached", System.currentTimeMillis() < end);
            sleep();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the database with the key a PIN gives, as the PIN unlock does, and creates it. */
    public static void openDatabase(String pin) {
        DatabaseManager.open(context(), AppUtils.aes(pin).getBytes());
        inBackground(() -> DatabaseManager.FOLDER.refreshAllFolder());
    }

    /** Runs database work where the app runs it, on AppCache's executor, and waits for it. */
    public static void inBackground(Runnable work) {
        AppCache.instance.executor.execute(work);
        idle();
    }

    /** The text of every shown TextView under the view, one per line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    public static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    public static String nextStarted(Activity activity) {
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
