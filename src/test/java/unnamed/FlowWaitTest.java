/*
 * Drives AppState's status wait on Robolectric's paused main looper in simulated time, and a Task
 * whose execute throws, to check both error paths.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelverex.fitnessheartrate.AppState;
import com.pelverex.fitnessheartrate.ServiceStatus;
import com.pelverex.fitnessheartrate.TestHost;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The error paths under the exit and the startup chain: a wait that gives up, a failing step. */
@RunWith(RobolectricTestRunner.class)
public class FlowWaitTest {

    @Test
    public void waitForShouldFinalizeGivesUpAfter50s() throws Exception {
        TestHost.reset(); // service Finalized (11): ShouldFinalize (9) never becomes valid
        boolean[] ran = {false};
        // The action would run once the service could reach ShouldFinalize; until then the wait
        // keeps a task scheduled on the main looper.
        AppState.runWhenStatusReady(() -> ran[0] = true);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // This is simulated time. After 49 s a poll is still scheduled, and after 51 s none is, so
        // the wait ends between them, at the 50 s in the test name.
        looper.idleFor(Duration.ofSeconds(49));
        assertNotEquals(Duration.ZERO, looper.getNextScheduledTaskTime()); // still polling
        looper.idleFor(Duration.ofSeconds(2));
        // Robolectric reports Duration.ZERO when no task is queued.
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime()); // gave up
        assertFalse(ran[0]);
        // Giving up changes no status and never runs the action.
        assertEquals(ServiceStatus.Finalized, AppState.serviceStatus.getStatus());
    }

    @Test
    public void failingStepGoesToOnErrorOrIsThrown() throws Exception {
        TestHost.reset();
        RuntimeException fault = new IllegalStateException();
        Task failing = new Task() {
            @Override
            public void execute() {
                throw fault;
            }
        };
        boolean[] handled = {false};
        failing.onError = () -> handled[0] = true;
        // Task.run catches what execute throws and hands it to onError when one is set.
        failing.run();
        assertEquals(true, handled[0]);
        failing.onError = null;
        try {
            // Without onError, the same exception object leaves run, as assertSame checks; the
            // return skips the final AssertionError.
            failing.run();
        } catch (IllegalStateException e) {
            assertSame(fault, e);
            return;
        }
        throw new AssertionError("not thrown");
    }
}
