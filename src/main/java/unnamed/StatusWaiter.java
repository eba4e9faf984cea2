package unnamed;

import com.pelverex.fitnessheartrate.AppState;
import com.pelverex.fitnessheartrate.ServiceStatus;

/**
 * Waits until the service may go to ShouldFinalize. The owner and the third argument are not
 * kept.
 */
public final class StatusWaiter extends TimedWaiter {

    public StatusWaiter(Object owner, Runnable task, Object unused, int timeoutMs, int intervalMs, int startMs) {
        super(task, timeoutMs, intervalMs, startMs);
    }

    @Override
    public boolean isReady() {
        synchronized (AppState.serviceStatus) {
            return AppState.serviceStatus.isValidChange(ServiceStatus.ShouldFinalize);
        }
    }
}
