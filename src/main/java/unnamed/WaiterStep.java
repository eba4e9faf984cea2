package unnamed;

/**
 * One poll of a TimedWaiter, posted one interval after the previous one. It runs the task when the
 * waiter is ready, else posts itself again until the timeout. The kind (5 for the status poll) is
 * not kept.
 */
public final class WaiterStep implements Runnable {
    public final TimedWaiter waiter;

    public WaiterStep(TimedWaiter waiter, int kind) {
        this.waiter = waiter;
    }

    @Override
    public void run() {
        waiter.elapsedMs += waiter.intervalMs;
        if (waiter.isReady()) {
            waiter.task.run();
        } else if (waiter.elapsedMs < waiter.timeoutMs) {
            waiter.handler.postDelayed(this, waiter.intervalMs);
        }
    }
}
