package unnamed;

import android.util.Log;

/**
 * Logs an uncaught exception, then hands it to the default handler when there is one (on Android
 * it ends the process).
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread thread, Throwable e) {
        Log.e("CrashHandler", "Uncaught exception in thread " + thread.getName(), e);
        final Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        if (next != null) {
            next.uncaughtException(thread, e);
        }
    }
}
