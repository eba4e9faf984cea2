/*
 * Drives the native settings and analyzer straight through their JNI wrapper calls, feeding a
 * generated signal through the microphone.file property, and checks the derived sizes, a valid
 * reading once the window fills, and refusals.
 */
package wrapper;

import static org.junit.Assert.*;

import com.pelverex.fitnessheartrate.MeasurementUpdate;
import com.pelverex.fitnessheartrate.ScreenTest;
import com.pelverex.fitnessheartrate.TestHost;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** libnative's settings and analyzer through the JNI wrappers, with short analysed windows. */
@RunWith(RobolectricTestRunner.class)
public class ScreenNativeTest {
    /**
     * Wraps the native handle from FitnessHeartRateAnalyzer_Get; each JNI call passes both the
     * handle and this wrapper.
     */
    private FitnessHeartRateAnalyzer analyzer;

    @Before
    public void load() throws Exception {
        TestHost.reset();
        // The library must be loaded before the first JNI call below, so this runs in @Before.
        System.loadLibrary("native");
        analyzer = new FitnessHeartRateAnalyzer(FitnessHeartRateAnalyzer_WrapperJNI.FitnessHeartRateAnalyzer_Get());
    }

    @After
    public void stop() {
        FitnessHeartRateAnalyzer_WrapperJNI.FitnessHeartRateAnalyzer_Stop(analyzer.nativeHandle, analyzer);
        System.setProperty("microphone.file", "");
    }

    /** Skip, AnalyseSkip, Sensitivity and PowerUpperBound as given, the other settings default. */
    private static void settings(long skip, long analyseSkip, long sensitivity, double upperBound) {
        long h = FitnessHeartRateSettings_WrapperJNI.FitnessHeartRateSettings_Get();
        // Re-initializes the shared native settings; the refusal test changes them between analyze
        // calls without restarting the analyzer.
        FitnessHeartRateSettings_WrapperJNI.FitnessHeartRateSettings_Initialize(h, new FitnessHeartRateSettings(h),
                skip, 200, 35, 0.5, upperBound, analyseSkip, sensitivity, 12000, 240);
    }

    private void start(String file) {
        System.setProperty("microphone.file", file);
        FitnessHeartRateAnalyzer_WrapperJNI.FitnessHeartRateAnalyzer_Start(analyzer.nativeHandle, analyzer);
    }

    private MeasurementUpdate analyze() {
        return FitnessHeartRateAnalyzer_WrapperJNI.FitnessHeartRateAnalyzer_Analyze(analyzer.nativeHandle, analyzer);
    }

    @Test
    public void settingsDeriveTheWindowAndTheBand() {
        settings(200, 10000, 50, 4.0);
        long h = Settings_WrapperJNI.Settings_Get();
        Settings s = new Settings(h);
        // Expects 2000 analyse points for an AnalyseSkip of 10000, plus 240 display points and 35
        // filtered power values, matching the 240 and 35 passed to Initialize.
        assertEquals(List.of(2000L, 240L, 5L, 35L),
                List.of(Settings_WrapperJNI.Settings_GetAnalysePoints(h, s), Settings_WrapperJNI.Settings_GetDisplayPoints(h, s),
                        Settings_WrapperJNI.Settings_GetPowerLowerBoundInPowerPrecision(h, s),
                        Settings_WrapperJNI.Settings_GetFilteredPowerLengthInPowerPrecision(h, s)));
    }

    @Test
    public void analyzerFindsRateAndLevelOnceTheWindowIsFull() throws Exception {
        settings(1000, 2000, 50, 4.0);
        start(ScreenTest.signal(1.2, 1000 * Math.sqrt(2), 10));
        // The window is not full yet, so no spectrum comes back; the second call completes it.
        assertNull(analyze().spectrum);
        MeasurementUpdate update = analyze();
        assertTrue(update.valid);
        assertEquals(1.2, update.frequency, 1e-9);
        assertEquals(60.0, update.level, 0.1);
        // The spectrum and signal lengths follow the 35 and 240 given in settings.
        assertEquals(List.of(35, 240), List.of(update.spectrum.length, update.signal.length));
    }

    @Test
    public void analyzerRefusesQuietSignalsEdgePeaksAndSilence() throws Exception {
        settings(1000, 1000, 61, 4.0);
        start(ScreenTest.signal(2.5, 1000 * Math.sqrt(2), 2));
        // Sensitivity 61 refuses this signal while 59 accepts it, so its level lies between them,
        // near the 60 measured above for the same amplitude.
        assertFalse(analyze().valid);
        settings(10, 1000, 59, 4.0);
        assertTrue(analyze().valid);
        // The band ends below 2.5 Hz: its last value holds the peak.
        settings(10, 1000, 0, 1.5);
        MeasurementUpdate edge = analyze();
        assertFalse(edge.valid);
        // The peak sits in the band's last of 35 values, index 34. It is reported as 1 + 34/35,
        // about 1.971 Hz, and refused even at sensitivity 0.
        assertEquals(1 + 34 / 35.0, edge.frequency, 1e-9);
        stop();
        settings(200, 200, 1, 4.0);
        start("");
        MeasurementUpdate silence = analyze();
        assertFalse(silence.valid);
        // The silent input gives no valid reading and a level of exactly 0.
        assertEquals(0.0, silence.level, 0.0);
    }
}
