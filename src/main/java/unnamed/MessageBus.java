package unnamed;

import com.pelverex.fitnessheartrate.UiHelper;

import java.util.ArrayList;
import java.util.EnumMap;

/**
 * Listener lists keyed by queue. notify calls Update on every listener of a queue on the main
 * thread: at once when called there, otherwise posted to the main looper.
 */
public final class MessageBus {
    private final EnumMap<QueueId, ArrayList<QueueListener>> queues = new EnumMap<>(QueueId.class);

    public MessageBus() {
        for (QueueId queue : QueueId.values()) {
            queues.put(queue, new ArrayList<QueueListener>());
        }
    }

    public synchronized void register(QueueId queue, QueueListener listener) {
        queues.get(queue).add(listener);
    }

    public synchronized void unregister(QueueId queue, QueueListener listener) {
        queues.get(queue).remove(listener);
    }

    public synchronized void clear(QueueId queue) {
        queues.get(queue).clear();
    }

    public void notify(QueueId queue) {
        UiHelper.runOnMainThread(new Delivery(queue));
    }

    /**
     * The listeners are copied under the lock and called outside it, so an Update may register,
     * unregister or notify again.
     */
    private final class Delivery implements Runnable {
        private final QueueId queue;

        Delivery(QueueId queue) {
            this.queue = queue;
        }

        @Override
        public void run() {
            final ArrayList<QueueListener> listeners;
            synchronized (MessageBus.this) {
                listeners = new ArrayList<>(queues.get(queue));
            }
            for (QueueListener listener : listeners) {
                listener.Update(queue);
            }
        }
    }
}
