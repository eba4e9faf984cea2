package unnamed;

import com.pelverex.fitnessheartrate.AppState;
import com.pelverex.fitnessheartrate.ServiceStatus;
import com.pelverex.fitnessheartrate.UiUpdateTask;

/**
 * The action depends on kind, for AppState.runWhenStatusReady. 1 (ShouldFinalize set) notifies
 * the service queue, which finalizes the service, then runs the action. 0 (ShouldFinalize
 * refused) asks the analyzer to stop (ShouldStop) and leaves the action to a StatusWaiter, which
 * sets ShouldFinalize and runs it once that is allowed. The no-arg form runs the action when active.
 */
public final class StatusAction implements Runnable {
    public final int kind;
    public Runnable action;
    public boolean active;

    public StatusAction() {
        this.kind = -1;
    }

    public StatusAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                AppState.setServiceStatus(ServiceStatus.ShouldStop, false);
                // Kind 4 is none of 0 to 3, so UiUpdateTask starts the waiter.
                final UiUpdateTask wait = new UiUpdateTask(this, 4);
                wait.target = action;
                wait.run();
                break;
            case 1:
                AppState.messageBus.notify(QueueId.Service);
                action.run();
                break;
            default:
                if (active) {
                    action.run();
                }
        }
    }
}
