package unnamed;

import com.pelverex.fitnessheartrate.AppState;
import com.pelverex.fitnessheartrate.MainStatus;

/**
 * Kind 3 is the exit: main status ShouldStop, which Main answers by finishing. Other kinds do
 * nothing.
 */
public final class DeferredAction implements Runnable {
    public final int kind;

    public DeferredAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            AppState.setMainStatus(MainStatus.ShouldStop, true, true);
        }
    }
}
