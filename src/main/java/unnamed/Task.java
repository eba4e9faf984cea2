package unnamed;

/**
 * A step of a chain. execute runs onDone itself when it succeeds; a throw from it goes to onError
 * (and is thrown on when there is no onError).
 */
public abstract class Task implements Runnable {
    public Runnable onDone;
    public Runnable onError;

    public abstract void execute();

    @Override
    public void run() {
        try {
            execute();
        } catch (RuntimeException e) {
            if (onError == null) {
                throw e;
            }
            onError.run();
        }
    }

    public void then(Task next, Runnable onError) {
        this.onDone = next;
        this.onError = onError;
    }
}
