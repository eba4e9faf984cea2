/*
 * Runnable whose kind selects one of several UI jobs, with _payload and target meaning different
 * things per kind. Kind 0 renders a MeasurementUpdate held in target into a MeasurementDisplay
 * held in _payload. On first use it creates the label, level indicator and graphs, and it then
 * updates the signal graph, the spectrum graph, the heart-rate text and the level. Kind 1
 * recreates the target activity, and kind 2 shows a dialog builder unless its activity is
 * finishing. Kind 3 sets ShouldFinalize and runs the target Runnable. Any other kind schedules a
 * kind 3 task behind a StatusWaiter.
 */
package com.pelverex.fitnessheartrate;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import unnamed.GraphPoint;
import unnamed.LevelIndicator;
import unnamed.MeasurementDisplay;
import unnamed.SignalGraph;
import unnamed.SpectrumGraph;
import unnamed.StatusWaiter;
import unnamed.TimedWaiter;
import unnamed.ValueSpan;
import unnamed.WaiterStep;

import wrapper.Settings_WrapperJNI;

public final class UiUpdateTask implements Runnable {
    public final int kind;
    /**
     * Fixed at construction, unlike target, which callers may set afterwards.
     */
    public final Object _payload;
    public Object target;

    /**
     * The only constructor that sets target, and it always makes kind 2.
     */
    public UiUpdateTask(Activity activity, AlertDialog.Builder builder) {
        kind = 2;
        target = activity;
        _payload = builder;
    }

    public UiUpdateTask(Object payload, int kind) {
        this.kind = kind;
        _payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MeasurementDisplay state = (MeasurementDisplay) _payload;
                // Built once per display. The flag is set first, so later runs go straight to
                // drawing.
                if (!state.initialized) {
                    state.initialized = true;
                    final Main main = state.activity;
                    state.heartRateLabel = new HeartRateLabel(main);
                    state.levelIndicator = new LevelIndicator(main);
                    final Main signalActivity = state.activity;
                    final long skip = Settings.Application.DisplaySkip;
                    // Each native settings read fetches the pointer again and wraps it before
                    // calling the getter.
                    final long displaySettings = Settings_WrapperJNI.Settings_Get();
                    final long points = Settings_WrapperJNI.Settings_GetDisplayPoints(displaySettings, new wrapper.Settings(displaySettings));
                    state.signalGraph = new SignalGraph(signalActivity, skip, points);
                    final Main spectrumActivity = state.activity;
                    final long sampleFrequency = Settings.Application.SampleFrequency;
                    final long analyseSettings = Settings_WrapperJNI.Settings_Get();
                    final long analysePoints = Settings_WrapperJNI.Settings_GetAnalysePoints(analyseSettings, new wrapper.Settings(analyseSettings));
                    final long powerPoints = Settings.Application.PowerPoints;
                    final long lowerBoundSettings = Settings_WrapperJNI.Settings_Get();
                    final long powerLowerBound = Settings_WrapperJNI.Settings_GetPowerLowerBoundInPowerPrecision(lowerBoundSettings, new wrapper.Settings(lowerBoundSettings));
                    final long filteredLengthSettings = Settings_WrapperJNI.Settings_Get();
                    final long filteredPowerLength = Settings_WrapperJNI.Settings_GetFilteredPowerLengthInPowerPrecision(filteredLengthSettings, new wrapper.Settings(filteredLengthSettings));
                    // The level and both ranges come from the entries keyed 0 in the Application
                    // maps.
                    final int level = Application.levels.get(0L);
                    final Pair sampleRange = Application.sampleRanges.get(0L);
                    final Pair flagRange = Application.flagRanges.get(0L);
                    state.spectrumGraph = new SpectrumGraph(spectrumActivity, sampleFrequency, analysePoints, powerPoints, powerLowerBound, filteredPowerLength, level, sampleRange, flagRange);
                    // The graphs and buttons are revealed only after every view object exists.
                    signalActivity.findViewById(R.id.graphs).setVisibility(View.VISIBLE);
                    signalActivity.findViewById(R.id.buttons).setVisibility(View.VISIBLE);
                }

                final SignalGraph signalGraph = state.signalGraph;
                final double[] xs = ((MeasurementUpdate) target).signal;
                final int signalLength = xs.length;
                final GraphPoint[] signal = new GraphPoint[signalLength];
                for (int i = 0; i < signalLength; i++) {
                    // X values count back toward zero. With 4 samples and skip 250 they are -1.0,
                    // -0.75, -0.5 and -0.25, so the newest sample sits one step before 0.
                    signal[i] = new GraphPoint((i - xs.length) * signalGraph.skip / 1000.0, xs[i]);
                }
                signalGraph.series.setPoints(signal);

                final double[] ys = ((MeasurementUpdate) target).spectrum;
                // Without a spectrum, only the signal graph is updated, and the label and level
                // stay as they are.
                if (ys != null) {
                    SpectrumGraph spectrumGraph = state.spectrumGraph;
                    final int spectrumLength = ys.length;
                    final GraphPoint[] spectrum = new GraphPoint[spectrumLength];
                    final Pair edgeFlags = spectrumGraph.edgeFlags;
                    // Zeroing writes into the update's own array, so the edge bin is also zero for
                    // any later reader.
                    if ((Boolean) edgeFlags.first) {
                        ys[0] = 0.0;
                    }
                    if ((Boolean) edgeFlags.second) {
                        ys[ys.length - 1] = 0.0;
                    }
                    for (int i = 0; i < spectrumLength; i++) {
                        // Bin i maps to (i * step + offset) * scale. With step 0.5, offset 1 and
                        // scale 60, bin 2 lands at 120.
                        spectrum[i] = new GraphPoint((i * spectrumGraph.step + spectrumGraph.offset) * spectrumGraph.scale, ys[i]);
                    }
                    spectrumGraph.series.setPoints(spectrum);

                    HeartRateLabel label = state.heartRateLabel;
                    final MeasurementUpdate mu = ((MeasurementUpdate) target);
                    final boolean valid = mu.valid;
                    boolean labelChanged = false;
                    if (!valid) {
                        // An invalid reading clears the number only after the timeout. With a
                        // timeout of 5, the placeholder appears once more than 5000 ms have passed
                        // since the last valid reading.
                        final long elapsedSinceLastUpdate = SystemClock.elapsedRealtime() - label.lastUpdateTime;
                        if (elapsedSinceLastUpdate > Settings.Application.HeartRateVisibilityTimeout * 1000L) {
                            label.showPlaceholder();
                            // Marked as changed even when showPlaceholder did nothing because it
                            // had already run, so the level is cleared again on each late invalid
                            // update.
                            labelChanged = true;
                        }
                    } else {
                        label.lastUpdateTime = SystemClock.elapsedRealtime();
                        // Re-arming the flag lets the next timeout show the placeholder again.
                        label.placeholderDue = true;
                        // Frequency times 60 gives the per-minute value: 1.2 becomes 72, shown as
                        // a non-breaking space and "72", with the span over the digits.
                        final int v = (int) Math.round(mu.frequency * 60.0);
                        final String text = String.format(Locale.US, "\u00A0%d", v);
                        final SpannableString se = new SpannableString(text);
                        se.setSpan(new ValueSpan(), 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        final HeightFontFitButton b = label.startButton;
                        b.setText(se);
                        b.setVisibility(View.GONE);
                        b.setVisibility(View.VISIBLE);
                        labelChanged = true;
                    }

                    // Before the timeout, an invalid reading leaves the level untouched, as well
                    // as the label.
                    if (labelChanged) {
                        final LevelIndicator indicator = state.levelIndicator;
                        final MeasurementUpdate update = ((MeasurementUpdate) target);
                        final boolean vb = update.valid;
                        final Activity indicatorActivity = indicator.activity;
                        final GraphPoint[] ps = indicator.points;
                        final GraphPoint point;
                        final TextView view;
                        if (vb) {
                            // A valid update shows the rounded level as bar and text. An
                            // invalid one shows a zero bar and empty text.
                            final int v = (int) Math.round(update.level);
                            // A level of 42.6, for example, draws a bar of 43 and the text "43".
                            point = new GraphPoint(0.0, v);
                            ps[0] = point;
                            view = (TextView) indicatorActivity.findViewById(R.id.decibel_graph_axis_labels);
                            view.setText(String.format(Locale.US, "%d", v));
                        } else {
                            ps[0] = new GraphPoint(0.0, 0.0);
                            view = (TextView) indicatorActivity.findViewById(R.id.decibel_graph_axis_labels);
                            view.setText("");
                        }

                        indicator.series.setPoints(ps);
                    }
                }
                break;
            case 1:
                ((Main) target).recreate();
                break;
            case 2:
                final Activity activity = (Activity) target;
                // A finishing activity cannot host the dialog, so the dialog is skipped. Any
                // exception from show is swallowed as well.
                if (!activity.isFinishing()) {
                    try {
                        final AlertDialog.Builder b = (AlertDialog.Builder) _payload;
                        b.show();
                    } catch (Exception ignored) {
                    }
                }
                break;
            case 3:
                final Runnable runnableTask = (Runnable) target;
                // The status is set first, so the runnable already sees ShouldFinalize.
                AppState.setServiceStatus(ServiceStatus.ShouldFinalize, true);
                runnableTask.run();
                break;
            default:
                // The new kind 3 task carries the same target Runnable and is handed to the waiter
                // as its follow-up action.
                final UiUpdateTask feedbackUiTask = new UiUpdateTask(this, 3);
                feedbackUiTask.target = (Runnable) target;
                final TimedWaiter ui = new StatusWaiter(
                        this,
                        feedbackUiTask,
                        null,
                        50000,
                        10,
                        0);

                // The first waiter step, WaiterStep 5, is posted to the waiter's handler after 10
                // ms.
                ui.handler.postDelayed(new WaiterStep(ui, 5), 10);
        }

    }
}
