package app.crash;

import android.content.Context;
import android.util.Log;

/**
 * Default handler for uncaught exceptions: logs the failure, then hands it on to the handler
 * that was installed before, so the process still ends as it would without this one.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public final Context context;
    public final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context) {
        this.context = context;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(CrashHandler.class.getName(), "Uncaught exception in " + thread.getName(), throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
