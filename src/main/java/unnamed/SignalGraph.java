package unnamed;

import android.graphics.Color;

import com.pelverex.fitnessheartrate.Main;
import com.pelverex.fitnessheartrate.R;
import com.pelverex.fitnessheartrate.UiHelper;

/**
 * The raw signal of the last displaySkip ms, as a line in the signal_graph layout. The x axis is
 * in seconds up to 0 (now); the y axis follows the samples.
 */
public final class SignalGraph {
    // Milliseconds between two shown samples
    public final long skip;
    public final GraphSeries series;

    public SignalGraph(Main main, long displaySkip, long points) {
        skip = displaySkip / points;
        series = new GraphSeries(Color.GREEN, 0.0);
        final ContentView graph = new ContentView(main);
        graph.minX = -points * skip / 1000.0;
        graph.maxX = 0.0;
        graph.addSeries(series);
        // addPaddedView takes 18 px off each side, so the graph fills its layout.
        UiHelper.addPaddedView(main, graph, R.id.signal_graph, 18, 18, 18, 18);
    }
}
