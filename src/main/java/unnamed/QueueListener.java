package unnamed;

/**
 * A listener of a message bus queue. Update runs on the main thread.
 */
public interface QueueListener {
    void Update(QueueId queue);
}
