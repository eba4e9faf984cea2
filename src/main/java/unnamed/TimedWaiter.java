package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Waits on the main looper, through WaiterSteps posted every interval, until isReady, then runs
 * the task once. It gives up when the timeout has passed.
 */
public abstract class TimedWaiter {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable task;
    public final int timeoutMs;
    public final int intervalMs;
    public int elapsedMs;

    protected TimedWaiter(Runnable task, int timeoutMs, int intervalMs, int startMs) {
        this.task = task;
        this.timeoutMs = timeoutMs;
        this.intervalMs = intervalMs;
        this.elapsedMs = startMs;
    }

    public abstract boolean isReady();
}
