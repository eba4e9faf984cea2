package unnamed;

import com.pelverex.fitnessheartrate.Main;

/**
 * Base of the permission prompts: checkPermissions asks for what is missing and runs onFinished
 * once everything is answered.
 */
public abstract class PermissionManagerBase {
    // The activity asking, a Main
    public Object activity;
    public Runnable onFinished;

    public PermissionManagerBase(Main activity) {
        this.activity = activity;
    }

    public abstract void checkPermissions();
}
