package unnamed;

import com.pelverex.fitnessheartrate.AppState;
import com.pelverex.fitnessheartrate.MeasurementUpdate;
import com.pelverex.fitnessheartrate.UiUpdateTask;

import java.util.ArrayList;

/**
 * The action depends on kind. 0 hands the latest measurement to every queued MeasurementDisplay
 * (on the main thread). 1 notifies the main queue, 2 the service queue. 4 notifies every queue
 * requested through AppState.requestService.
 */
public final class StatusRunnable implements Runnable {
    public final int kind;

    public StatusRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                final MeasurementUpdate measurement;
                // Taking the measurement lets the analyzer post the next update.
                synchronized (AppState.measurementLock) {
                    measurement = AppState.latestMeasurement;
                    AppState.latestMeasurement = null;
                }
                final ArrayList<Object> displays;
                synchronized (AppState.pendingActionsLock) {
                    displays = new ArrayList<Object>(AppState.pendingActions);
                }
                for (Object display : displays) {
                    final UiUpdateTask update = new UiUpdateTask(display, 0);
                    update.target = measurement;
                    update.run();
                }
                break;
            case 1:
                AppState.messageBus.notify(QueueId.Main);
                break;
            case 2:
                AppState.messageBus.notify(QueueId.Service);
                break;
            case 4:
                final ArrayList<Object> queues;
                synchronized (AppState.pendingLock) {
                    queues = new ArrayList<Object>(AppState.pendingServices);
                    AppState.pendingServices.clear();
                }
                for (Object queue : queues) {
                    AppState.messageBus.notify((QueueId) queue);
                }
                break;
        }
    }
}
