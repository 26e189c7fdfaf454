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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import app.cache.AppCache;
import app.lifecycle.AppTracker;
import app.vault.common.AppUtils;
import cn.tortaza.mrpassword.database.DatabaseManager;
import cn.tortaza.mrpassword.entities.PasswordInfo;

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

    /**
     * Runs the executor's tasks and the main looper's messages until both have been idle for three
     * rounds in a row (a task just handed to a worker is briefly seen neither queued nor active).
     */
    public static void idle() {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) AppCache.instance.executor;
        executor.prestartAllCoreThreads();
        long end = System.currentTimeMillis() + 20000;
        int idleRounds = 0;
        while (idleRounds < 3) {
            assertTrue("background work did not finish", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            boolean idle = executor.getActiveCount() == 0 && executor.getQueue().isEmpty()
                    && executor.getTaskCount() == executor.getCompletedTaskCount()
                    && shadowOf(Looper.getMainLooper()).isIdle();
            idleRounds = idle ? idleRounds + 1 : 0;
            sleep();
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
        DatabaseManager.open(context(), AppUtils.md5(pin).getBytes());
        inBackground(() -> DatabaseManager.FOLDER.refreshAllFolder());
    }

    /** Runs database work where the app runs it, on AppCache's executor, and waits for it. */
    public static void inBackground(Runnable work) {
        AppCache.instance.executor.execute(work);
        idle();
    }

    /** The titles of the entries, in order. */
    public static List<String> titles(List<PasswordInfo> entries) {
        List<String> titles = new ArrayList<>();
        for (PasswordInfo info : entries) {
            titles.add(info.getTitle());
        }
        return titles;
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

    /** The first view of the type under the root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
