/*
 * Static state shared by the UI and the service: a message bus, a service status and a main
 * status, three lock objects, and the data those locks guard. The helpers change statuses and post
 * StatusRunnable tasks (codes 1, 2 and 4) to the main thread.
 */
package com.pelverex.fitnessheartrate;

import java.util.ArrayList;
import java.util.TreeSet;

import unnamed.MessageBus;
import unnamed.QueueId;
import unnamed.StatusAction;
import unnamed.StatusRunnable;

/**
 * Provides synchronized static state access for all UI components,
 * including the service.
 */
public abstract class AppState {

    public static final MessageBus messageBus = new MessageBus();
    public static final ServiceStatus serviceStatus = new ServiceStatus();
    public static final MainStatus mainStatus = new MainStatus();
    public static final Object pendingActionsLock = new Object();
    /**
     * Guards pendingServices, as requestService does.
     */
    public static final Object pendingLock = new Object();
    /**
     * Guards latestMeasurement; AnalyzerHandler swaps the value under this lock.
     */
    public static final Object measurementLock = new Object();

    public static final ArrayList pendingActions = new ArrayList();
    public static MeasurementUpdate latestMeasurement = null;
    /**
     * A TreeSet with no comparator, so queued QueueId values must be mutually comparable, and
     * adding one twice is ignored.
     */
    public static TreeSet pendingServices = new TreeSet();

    public static void setMainStatus(int status, boolean force, boolean notify) {
        // Only the notifying path runs StatusRunnable(1) when the status changes.
        if (notify)
            mainStatus.TrySetStatusAndDoActionOnChange(
                    status, new StatusRunnable(1), force);
        else mainStatus.TrySetStatus(status, force);
    }

    /**
     * Always uses the notifying path, so each actual change of the service status posts
     * StatusRunnable(2).
     */
    public static void setServiceStatus(int status, boolean force) {
        serviceStatus.TrySetStatusAndDoActionOnChange(
                status, new StatusRunnable(2), force);
    }

    /**
     * Only the request that makes the set size 1 posts StatusRunnable(4), and it does so after
     * leaving the lock. A repeated QueueId does not grow the set.
     */
    public static void requestService(QueueId queue) {
        synchronized(pendingLock) {
            pendingServices.add(queue);
            // only the first pending request posts the UI task
            if (pendingServices.size() > 1) return;
        }
        UiHelper.runOnMainThread(new StatusRunnable(4));
    }

    /**
     * The same runnable is wrapped in StatusAction(1) and StatusAction(0) and passed to a
     * non-forced transition to ShouldFinalize.
     */
    public static void runWhenStatusReady(Runnable action) {
        StatusAction primary = new StatusAction(1);
        primary.action = action;
        StatusAction secondary = new StatusAction(0);
        secondary.action = action;
        serviceStatus.TrySetStatusAndDoAction(
                ServiceStatus.ShouldFinalize, null, primary, secondary, false);
    }
}
