package unnamed;

import com.pelverex.fitnessheartrate.HeartRateLabel;
import com.pelverex.fitnessheartrate.Main;

/**
 * The main screen's views for measurement updates, queued in AppState.pendingActions. UiUpdateTask
 * builds the label, level indicator and graphs on the first update and sets initialized.
 */
public final class MeasurementDisplay {
    public boolean initialized;
    public final Main activity;
    public HeartRateLabel heartRateLabel;
    public LevelIndicator levelIndicator;
    public SignalGraph signalGraph;
    public SpectrumGraph spectrumGraph;

    public MeasurementDisplay(Main activity) {
        this.activity = activity;
    }
}
