/*
 * Runs Main on the host and checks what the screen shows: the rate text, the level, the graphs and
 * axis labels, the option dialogs and what they save, the permission and auto-start prompts, and
 * how the custom views measure. signal writes a PCM file that the app takes as its input through
 * the microphone.file property. After each test, end resets TestHost and clears that property.
 * Most tests reach the MeasurementDisplay through display(), the first of AppState.pendingActions,
 * and push hand-made updates into it with update.
 */
package com.pelverex.fitnessheartrate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.GraphPoint;
import unnamed.MeasurementDisplay;

/** The main screen: the rate, level and graphs, the options, the permission steps, the views. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
    /** 16-bit little-endian mono PCM at 200 Hz: a sine of hz and amplitude for seconds. */
    public static String signal(double hz, double amplitude, int seconds) throws Exception {
        // Two bytes per sample at 200 samples a second make 400 bytes per second, so 10 s is 4000
        // bytes.
        ByteBuffer pcm = ByteBuffer.allocate(400 * seconds).order(ByteOrder.LITTLE_ENDIAN);
        // Sample i lies at time i / 200 s and is rounded to a short, so the amplitude has to stay
        // within the 16-bit range.
        for (int i = 0; i < 200 * seconds; i++) pcm.putShort((short) Math.round(amplitude * Math.sin(2 * Math.PI * hz * i / 200)));
        File file = File.createTempFile("signal", ".raw");
        // The temp file is removed when the JVM exits.
        file.deleteOnExit();
        Files.write(file.toPath(), pcm.array());
        return file.getPath();
    }

    @After
    public void end() throws Exception {
        TestHost.reset();
        // Clearing the property keeps the next test from reading this test's file.
        System.setProperty("microphone.file", "");
    }

    private static String text(Main main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static String saved(Main main) {
        return PreferenceManager.getDefaultSharedPreferences(main).getString(Application.class.getName(), "");
    }

    private static MeasurementDisplay display() {
        // The cast throws ClassCastException if some other action is first in the list.
        return (MeasurementDisplay) AppState.pendingActions.get(0);
    }

    @Test
    public void showsRateLevelAndGraphsOfA72BpmSignal() throws Exception {
        // 1.2 Hz is 72 beats a minute, and a sine of amplitude 1000√2 has an RMS of 1000, with
        // 20·log10(1000) = 60; these are the rate and level the test waits for.
        System.setProperty("microphone.file", signal(1.2, 1000 * Math.sqrt(2), 10));
        Main main = TestHost.start(0);
        // Waits up to 100 runs of 50 for the licence dialog before passing the gates.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) TestHost.run(main, 50);
        TestHost.passGates(main);
        // The rate text is a no-break space followed by the number, and up to 140 runs of 100 are
        // allowed for it to reach 72.
        for (int i = 0; i < 140 && !text(main, R.id.start_button).equals("\u00A072"); i++) TestHost.run(main, 100);
        assertEquals("\u00A072", text(main, R.id.start_button));
        assertEquals("60", text(main, R.id.decibel_graph_axis_labels));
        assertEquals(240, display().signalGraph.series.points.length);
        GraphPoint peak = null;
        // Takes the highest spectrum point; its x must be 72, the 1.2 Hz peak given per minute.
        for (GraphPoint p : display().spectrumGraph.series.points) if (peak == null || p.y > peak.y) peak = p;
        assertEquals(72.0, peak.x, 1e-9);
        ViewGroup labels = main.findViewById(R.id.spectrum_graph_axis_labels);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < labels.getChildCount(); i++) {
            String label = ((TextView) labels.getChildAt(i)).getText().toString();
            if (!label.isEmpty()) shown.add(label);
        }
        // Empty labels are skipped, so only the labelled ticks count, every 30 up to 240.
        assertEquals(List.of("30", "60", "90", "120", "150", "180", "210", "240"), shown);
    }

    private static void update(MeasurementDisplay d, boolean valid, double hz, double db, double... ys) {
        // Runs a UiUpdateTask directly on the test thread with a hand-made update. The signal is
        // always 1, 2, 3, and an empty ys gives a null spectrum.
        UiUpdateTask task = new UiUpdateTask(d, 0);
        task.target = new MeasurementUpdate(new double[] {1, 2, 3}, ys.length == 0 ? null : ys, valid, hz, db);
        task.run();
    }

    @Test
    public void updatesKeepTheRateUntilTheTimeoutAndZeroEdgeBins() throws Exception {
        Main main = TestHost.start(300);
        FitnessSettingsInitTask init = new FitnessSettingsInitTask();
        // The init task gets an onDone that does nothing, so running it sets up the settings and
        // starts no further step here.
        init.onDone = () -> { };
        init.run();
        // With the pair for key 0 set to true, true, the first update's spectrum of 1, 2, 3 shows
        // as 0, 2, 0: both edge bins are zeroed.
        Application.flagRanges.put(0L, new Pair<>(true, true));
        try {
            update(display(), true, 1.2, 60.4, 1, 2, 3);
        } finally {
            // The pair is put back even if the update throws, so later updates and tests see
            // false, false.
            Application.flagRanges.put(0L, new Pair<>(false, false));
        }
        GraphPoint[] spectrum = display().spectrumGraph.series.points;
        assertEquals(List.of(0.0, 2.0, 0.0), List.of(spectrum[0].y, spectrum[1].y, spectrum[2].y));
        // A valid update with no spectrum leaves the shown rate at 72 and the level at 60.
        update(display(), true, 2.0, 70, new double[0]);
        assertEquals("\u00A072", text(main, R.id.start_button));
        assertEquals("60", text(main, R.id.decibel_graph_axis_labels));
        // 2000 ms later an invalid update still keeps the rate. One more millisecond and the rate
        // becomes a question mark and the level empties, so here the hold lasts exactly 2000 ms.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2000));
        update(display(), false, 2.0, 70, 1, 2, 3);
        assertEquals("\u00A072", text(main, R.id.start_button));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        update(display(), false, 2.0, 70, 1, 2, 3);
        assertEquals("\u00A0?", text(main, R.id.start_button));
        assertEquals("", text(main, R.id.decibel_graph_axis_labels));
    }

    private static Menu menu(Main main) {
        Menu menu = new RoboMenu(main);
        // Setting menuReady directly builds the full menu without waiting for the startup chain.
        main.menuController.menuReady = true;
        main.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void optionsChangeAndSaveTheirSettingAndRecreateTheScreen() throws Exception {
        // Each row pairs a menu item with a choice: an item index for the two list dialogs, and a
        // SeekBar progress for sensitivity. saved holds the JSON text each choice has to write.
        int[][] choices = {{R.id.heart_rate_visibility_timeout, 5}, {R.id.refresh_rate, 2}, {R.id.sensitivity, -60}};
        String[] saved = {"\"HeartRateVisibilityTimeout\":5", "\"Skip\":300", "\"Sensitivity\":60"};
        for (int i = 0; i < 3; i++) {
            Main main = TestHost.start(300);
            main.onOptionsItemSelected(menu(main).findItem(choices[i][0]));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The first two options are single-choice lists picked by index; sensitivity is a
            // SeekBar confirmed with the positive button.
            if (i < 2) {
                shadowOf(dialog).clickOnItem(choices[i][1]);
            } else {
                ((SeekBar) shadowOf(dialog).getView()).setProgress(choices[i][1]);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            // One run lets the change be saved and the screen be recreated, so afterwards the
            // display belongs to a new Main.
            TestHost.run(main, 50);
            assertTrue(saved(main).contains(saved[i]));
            assertNotSame(main, display().activity);
        }
        // Uses the Main the last run ended with, where the auto-start item appears only once
        // AutoStartNeeded is set.
        Main main = display().activity;
        assertNull(menu(main).findItem(R.id.auto_start));
        Settings.Application.AutoStartNeeded = true;
        assertNotNull(menu(main).findItem(R.id.auto_start));
    }

    @Test
    public void refusedMicrophoneShowsADialogWhoseButtonExits() throws Exception {
        TestHost.reset();
        // Main is built by hand rather than through TestHost, so the service it started is built
        // and started here too, with flags 0 and start id 1.
        Main main = Robolectric.buildActivity(Main.class).create().start().resume().visible().get();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(ServiceProcess.class, service).create().startCommand(0, 1);
        // -1 is PackageManager.PERMISSION_DENIED, given as the answer to the request Main made
        // last.
        main.onRequestPermissionsResult(0, shadowOf(main).getLastRequestedPermission().requestedPermissions, new int[] {-1});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.permissions_not_granted_title), shadowOf(dialog).getTitle().toString());
        // The refusal dialog's negative button exits, and after one run of 100 Main is finishing.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestHost.run(main, 100);
        assertTrue(main.isFinishing());
    }

    @Test
    public void permissionsAreAskedOneAtATime() throws Exception {
        TestHost.reset();
        Main main = Robolectric.buildActivity(Main.class).create().start().resume().visible().get();
        // The helper asks for two permissions, each with its index as request code.
        AutoStartPermissionHelper helper = new AutoStartPermissionHelper(main,
                new String[] {android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA});
        BaseMainActivity.permissionManager = helper;
        boolean[] finished = {false};
        helper.onFinished = () -> finished[0] = true;
        helper.checkPermissions();
        for (int code = 0; code < 2; code++) {
            // The next request comes only after the previous one is answered: code 0 for
            // RECORD_AUDIO, then code 1 for CAMERA. 0 is PERMISSION_GRANTED, and onFinished has
            // run once both are granted.
            assertEquals(code, shadowOf(main).getLastRequestedPermission().requestCode);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(helper.requestedPermissions[code]);
            main.onRequestPermissionsResult(code, shadowOf(main).getLastRequestedPermission().requestedPermissions, new int[] {0});
        }
        assertTrue(finished[0]);
    }

    @Test
    public void autoStartPromptsButtonMarksItAskedAndGoesOn() throws Exception {
        ShadowBuild.setManufacturer("xiaomi");
        // Takes the helper's component for the set manufacturer and registers a ResolveInfo for
        // it, so an intent to that component resolves.
        ComponentName autoStart = AutoStartPermissionHelper.getAutoStartComponent();
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = autoStart.getPackageName();
        info.activityInfo.name = autoStart.getClassName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent().setComponent(autoStart), info);
        Main main = TestHost.start(300);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.auto_start_title), shadowOf(dialog).getTitle().toString());
        // The negative button marks auto-start as asked, saves that, and starts the component's
        // activity.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestHost.run(main, 0);
        assertTrue(Settings.Application.AutoStartAsked);
        assertEquals(autoStart, shadowOf(main).getNextStartedActivity().getComponent());
        assertTrue(saved(main).contains("\"AutoStartAsked\":true"));
        // Waits up to 50 runs of 100 for a newer dialog: after auto-start, the start goes on to
        // the licence dialog.
        for (int i = 0; i < 50 && ShadowAlertDialog.getLatestAlertDialog() == dialog; i++) TestHost.run(main, 100);
        assertEquals(main.getString(R.string.license_subscription_failed_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    private static int exactly(int size) {
        // An exact measure spec of the given size.
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    @Test
    public void viewsMeasureToTheirRules() throws Exception {
        TestHost.reset();
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.main, null);
        RectangleLayout rectangle = (RectangleLayout) root.findViewById(R.id.spectrum_graph).getParent();
        // At exactly 300 by 999 the layout still measures 100 high, a third of the width; with
        // width 0 and height 100 it measures 300 wide.
        rectangle.measure(exactly(300), exactly(999));
        assertEquals(100, rectangle.getMeasuredHeight());
        rectangle.measure(exactly(0), exactly(100));
        assertEquals(300, rectangle.getMeasuredWidth());
        HeightFontFitButton button = root.findViewById(R.id.start_button);
        // At exactly 300 by 116 the text size comes out at 100, and the measured size stays the
        // one asked for.
        button.measure(exactly(300), exactly(116));
        assertEquals(100.0F, button.getTextSize(), 0.0F);
        assertEquals(List.of(300, 116), List.of(button.getMeasuredWidth(), button.getMeasuredHeight()));
        VerticalTextView vertical = (VerticalTextView) ((ViewGroup) root.findViewById(R.id.buttons)).getChildAt(1);
        // Turned a quarter: the top and bottom padding (and the text's height) fit the width.
        vertical.setPadding(1, 2, 3, 4);
        // Width at most 5 and height unspecified: the width is the 5 allowed, and the height is
        // the text's width plus the left and right padding, 1 + 3 = 4.
        vertical.measure(MeasureSpec.makeMeasureSpec(5, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(List.of(5, vertical.textBounds.width() + 4), List.of(vertical.getMeasuredWidth(), vertical.getMeasuredHeight()));
    }
}
