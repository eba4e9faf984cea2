/*
 * Drives Main through TestHost from start to exit and checks the status machines of Main and of
 * the service. The flow tests either stop at the licence dialog or pass the gates and then wait on
 * the service status. The two rule tests walk every change between status codes through
 * assertRules, which forces each start code and then tries each target unforced. waitFor,
 * notifications and alarms read the shared AppState and the Robolectric shadows of the system
 * services.
 */
package com.pelverex.fitnessheartrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start, the exits (at once and after the analysis loop stopped) and the menu's arrival. */
@RunWith(RobolectricTestRunner.class)
public class FlowTest {

    @Test
    public void startReachesLicenceDialogWhoseButtonExitsAtOnce() throws Exception {
        // Without the gates passed, the start stops at the licence dialog, with Main still
        // starting, the service initialized and its one notification up.
        Main main = TestHost.start(100);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.license_subscription_failed_title), shadowOf(dialog).getTitle());
        assertEquals(main.getString(R.string.license_subscription_failed_message), shadowOf(dialog).getMessage());
        assertEquals(MainStatus.Starting, AppState.mainStatus.getStatus());
        assertEquals(ServiceStatus.Initialized, AppState.serviceStatus.getStatus());
        assertEquals(1, notifications(main));
        assertFalse(main.isFinishing());

        // The negative button ends the run directly: the service is finalized and the notification
        // removed.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click only: no delayed step, no waiting
        assertTrue(main.isFinishing());
        assertEquals(ServiceStatus.Finalized, AppState.serviceStatus.getStatus());
        assertEquals(0, notifications(main));
    }

    @Test
    public void startedMainShowsTheMenuAndRuns() throws Exception {
        Main main = TestHost.start(100);
        // Before the startup chain ends, the menu is built with no items.
        RoboMenu before = new RoboMenu(main);
        main.onCreateOptionsMenu(before);
        assertEquals(0, before.size());

        AppState.setMainStatus(MainStatus.Started, true, true); // what the startup chain's end sets
        // With both flags true, setting Started reads back as Running at once, and the menu built
        // after that has its exit item.
        assertEquals(MainStatus.Running, AppState.mainStatus.getStatus());
        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.exit));
    }

    @Test
    public void exitMenuStopsTheLoopBeforeFinalizing() throws Exception {
        Main main = TestHost.start(100);
        // Passing the gates starts the service, and waitFor then waits until the service status
        // code is 5 and the repeating alarm is set.
        TestHost.passGates(main);
        waitFor(main, 5);
        assertEquals(MainStatus.Running, AppState.mainStatus.getStatus());
        assertNotNull(alarms(main).peekNextScheduledAlarm());
        // A second startup end (Main reopened while the service runs) must leave the loop running.
        TestHost.passGates(main);
        assertEquals(ServiceStatus.Running, AppState.serviceStatus.getStatus());

        assertTrue(shadowOf(main).clickMenuItem(R.id.exit));
        // The exit item only asks the loop to stop. The code read right after lies between 6 and
        // 8, and Main goes on until the status reaches 11, when it finishes with no notification
        // and no alarm left.
        int asked = AppState.serviceStatus.getStatus();
        assertTrue("stop asked, not finalized: " + asked, asked >= 6 && asked <= 8);
        assertFalse(main.isFinishing());
        waitFor(main, 11);
        assertTrue(main.isFinishing());
        assertEquals(0, notifications(main));
        assertNull(alarms(main).peekNextScheduledAlarm());
    }

    @Test
    public void mainStatusRules() throws Exception {
        TestHost.reset();
        MainStatus status = new MainStatus();
        assertEquals(9, status.getStatus());
        // For each code (1..9), the codes it may follow; ShouldStop (7) follows all but Stopped.
        assertRules(status, 9, "", "9", "1", "2", "3", "46", "5", "12345678", "7", "8");
    }

    @Test
    public void serviceStatusRules() throws Exception {
        TestHost.reset();
        ServiceStatus status = new ServiceStatus();
        assertEquals(11, status.getStatus());
        // Codes in hex digits: a = 10, b = 11. ShouldFinalize (9) follows Stopped or Initialized.
        assertRules(status, 11, "", "b", "1", "2", "3", "4", "5", "6", "7", "28", "9", "a");
    }

    /** Every change from each known code to each code (unknown ones too), unforced and forced. */
    private static void assertRules(unnamed.StatusMachine machine, int last, String... follows) {
        for (int from = 1; from <= last; from++) {
            for (int to = -1; to <= last + 1; to++) {
                // Forcing sets from whatever the current code is, so each pair is tried from a
                // known start.
                assertTrue(machine.TrySetStatus(from, true)); // force bypasses the rules
                assertEquals(from, machine.getStatus());
                // to > 0 && to <= last is checked first, so -1, 0 and last + 1 are invalid and
                // never index follows. The start code is looked up as one hex digit: in
                // ServiceStatus, 9 to 10 is valid because follows[10] is "9", while 8 to 10 is not
                // and the code stays 8.
                boolean valid = to > 0 && to <= last && follows[to].indexOf(Character.forDigit(from, 16)) >= 0;
                assertEquals(from + " -> " + to, valid, machine.isValidChange(to));
                assertEquals(valid, machine.TrySetStatus(to, false));
                // A refused change leaves the status as it was.
                assertEquals(valid ? to : from, machine.getStatus());
            }
        }
    }

    private static void waitFor(Main main, int serviceStatus) throws Exception {
        // Up to 60 runs of 50 on the host, stopping as soon as the service status matches; the
        // assert turns a timeout into a failure that shows the code reached.
        for (int i = 0; i < 60 && AppState.serviceStatus.getStatus() != serviceStatus; i++) TestHost.run(main, 50);
        assertEquals(serviceStatus, AppState.serviceStatus.getStatus());
    }

    private static int notifications(Main main) {
        return shadowOf(main.getSystemService(NotificationManager.class)).size();
    }

    private static org.robolectric.shadows.ShadowAlarmManager alarms(Main main) {
        return shadowOf(main.getSystemService(AlarmManager.class));
    }
}
