package unnamed;

import android.graphics.Color;
import android.util.Pair;

import com.pelverex.fitnessheartrate.Main;
import com.pelverex.fitnessheartrate.R;
import com.pelverex.fitnessheartrate.UiHelper;

/**
 * The power spectrum over the heart rate band, as a line in the spectrum_graph layout with the
 * x axis in beats per minute from sampleRange.first to .second, labelled underneath. Value j of
 * an update lies at bin j*step + offset, which is (j*step + offset)*scale bpm.
 */
public final class SpectrumGraph {
    // Whether the first and the last value of each update are zeroed
    public final Pair edgeFlags;
    // Bins between two values
    public final double step;
    // Bin of the first value
    public final double offset;
    // Beats per minute per bin
    public final double scale;
    public final GraphSeries series;

    /**
     * analysePoints samples at sampleFrequency Hz make bins sampleFrequency/analysePoints Hz wide;
     * the powerPoints values sample the filteredLength bins from lowerBound on. labelCount labels
     * divide the range evenly.
     */
    public SpectrumGraph(Main main, long sampleFrequency, long analysePoints, long powerPoints,
                         long lowerBound, long filteredLength, int labelCount, Pair sampleRange,
                         Pair edgeFlags) {
        this.edgeFlags = edgeFlags;
        step = (double) filteredLength / powerPoints;
        offset = lowerBound;
        scale = 60.0 * sampleFrequency / analysePoints;
        series = new GraphSeries(Color.YELLOW, 0.0);
        final ContentView graph = new ContentView(main);
        graph.minX = (Integer) sampleRange.first;
        graph.maxX = (Integer) sampleRange.second;
        graph.minY = 0.0;
        graph.addSeries(series);
        // addPaddedView takes 18 px off each side, so the graph fills its layout and spans the
        // same width as the labels.
        UiHelper.addPaddedView(main, graph, R.id.spectrum_graph, 18, 18, 18, 18);
        UiHelper.buildScaleLabels(main, R.id.spectrum_graph_axis_labels, labelCount,
                (Integer) sampleRange.first, (Integer) sampleRange.second);
    }
}
