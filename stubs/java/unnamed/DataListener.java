// Stand-in for the cloud database library: its value event listener.
package unnamed;

public interface DataListener {
    void onData(Snapshot snapshot);

    void onCancelled(DataError error);
}
