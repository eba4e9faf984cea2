package unnamed;

/**
 * The queues of the message bus.
 */
public enum QueueId {
    Main,
    Listener,
    Analyzer,
    Service
}
