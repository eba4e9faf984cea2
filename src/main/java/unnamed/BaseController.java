package unnamed;

import com.pelverex.fitnessheartrate.Main;

/**
 * Base of the licence check. host is the activity that shows the check's dialogs and retryTask
 * is what runs once the licence is settled.
 */
public abstract class BaseController implements QueueListener {
    public Object host;
    public Runnable retryTask;

    public BaseController(Main main) {
        this.host = main;
    }

    public abstract void checkLicense();
}
