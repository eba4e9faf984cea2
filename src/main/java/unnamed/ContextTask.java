package unnamed;

import com.pelverex.fitnessheartrate.Main;
import com.pelverex.fitnessheartrate.ServiceProcess;

/**
 * A task that runs for the activity, or for the service alone when activity is null.
 */
public abstract class ContextTask extends Task {
    public Main activity;
    public ServiceProcess service;

    public ContextTask(Main activity, ServiceProcess service) {
        this.activity = activity;
        this.service = service;
    }
}
