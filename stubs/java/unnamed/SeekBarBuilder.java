// Stand-in for the tick seek bar library's builder: holds the parameters a TickSeekBar is built
// from.
package unnamed;

import android.content.Context;

public final class SeekBarBuilder {
    public final SeekBarParams params;

    public SeekBarBuilder(Context context) {
        params = new SeekBarParams();
        params.context = context;
    }
}
