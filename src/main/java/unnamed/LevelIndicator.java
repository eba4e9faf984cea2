package unnamed;

import android.app.Activity;
import android.graphics.Color;

import com.pelverex.fitnessheartrate.Main;
import com.pelverex.fitnessheartrate.R;
import com.pelverex.fitnessheartrate.UiHelper;

/**
 * The signal level as one bar from 0 to 90 dB in the level_graph layout. UiUpdateTask sets the
 * single point and the value text.
 */
public final class LevelIndicator {
    public final Activity activity;
    // One point at x 0, its y the level in dB
    public final GraphPoint[] points;
    public final GraphSeries series;

    public LevelIndicator(Main main) {
        activity = main;
        points = new GraphPoint[] { new GraphPoint(0.0, 0.0) };
        series = new GraphSeries(Color.GREEN, 1.0);
        final ContentView graph = new ContentView(main);
        graph.minX = -0.5;
        graph.maxX = 0.5;
        graph.minY = 0.0;
        graph.maxY = 90.0;
        graph.addSeries(series);
        series.setPoints(points);
        // addPaddedView takes 18 px off each side, so the bar fills its layout.
        UiHelper.addPaddedView(main, graph, R.id.level_graph, 18, 18, 18, 18);
    }
}
