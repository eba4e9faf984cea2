// Stand-in for the cloud database library: the listener of the connection state (.info/connected).
package unnamed;

import android.util.Log;

public final class DatabaseListener implements DataListener {

    @Override
    public void onData(Snapshot snapshot) {
        boolean connected = Boolean.TRUE.equals(snapshot.node.content.getValue());
        Log.i(CloudDatabase.TAG, connected ? "connected" : "disconnected");
    }

    @Override
    public void onCancelled(DataError error) {
        Log.w(CloudDatabase.TAG, "connection listener cancelled");
    }
}
