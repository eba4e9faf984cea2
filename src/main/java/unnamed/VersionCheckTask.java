package unnamed;

import com.pelverex.fitnessheartrate.Main;
import com.pelverex.fitnessheartrate.ServiceProcess;
import com.pelverex.fitnessheartrate.VersionCheckCallback;

/**
 * Startup step that reads the database node "settings" once. VersionCheckCallback applies the
 * values, and runs onDone (once, under lock) when the version is supported.
 */
public final class VersionCheckTask extends ContextTask {
    public final Object lock = new Object();
    /**
     * Guarded by lock. Set when onDone has been run.
     */
    public boolean started;

    public VersionCheckTask(Main main, ServiceProcess process) {
        super(main, process);
    }

    @Override
    public void execute() {
        VersionCheckCallback callback = new VersionCheckCallback(this);
        callback.activity = activity;
        callback.serviceProcess = service;
        DatabaseNode node = CloudDatabase.reference("settings");
        node.addRegistration(new ValueListenerRegistration(node.repo, callback, new QueryDescriptor(node.path, node.params)));
    }
}
