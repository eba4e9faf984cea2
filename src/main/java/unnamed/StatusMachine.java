package unnamed;

/**
 * A status code guarded by this object's lock. A change is made when isValidChange allows it, or
 * always when forced. Actions run outside the lock, and the change actions only when the status
 * really changed.
 */
public abstract class StatusMachine {
    protected int status;

    public abstract boolean isValidChange(int newStatus);

    public synchronized int getStatus() {
        return status;
    }

    /**
     * Returns whether the change was made.
     */
    public synchronized boolean TrySetStatus(int newStatus, boolean force) {
        if (!force && !isValidChange(newStatus)) {
            return false;
        }
        status = newStatus;
        return true;
    }

    public void TrySetStatusAndDoActionOnChange(int newStatus, Runnable action, boolean force) {
        TrySetStatusAndDoAction(newStatus, action, null, null, force);
    }

    /**
     * onChange runs when the status really changed. Then onSet runs when the status is newStatus
     * after the attempt (also when it already was), otherwise onRefused. A null action is skipped.
     */
    public void TrySetStatusAndDoAction(int newStatus, Runnable onChange, Runnable onSet,
                                        Runnable onRefused, boolean force) {
        final boolean changed;
        final boolean set;
        synchronized (this) {
            final int old = status;
            TrySetStatus(newStatus, force);
            changed = status != old;
            set = status == newStatus;
        }
        if (changed && onChange != null) {
            onChange.run();
        }
        final Runnable next = set ? onSet : onRefused;
        if (next != null) {
            next.run();
        }
    }

    public void DoActionOnStatus(int status, Runnable ifEqual, Runnable otherwise) {
        final boolean equal;
        synchronized (this) {
            equal = this.status == status;
        }
        if (equal) {
            ifEqual.run();
        } else {
            otherwise.run();
        }
    }
}
