package com.pelverex.fitnessheartrate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.CloudDatabase;
import unnamed.MainAction;
import unnamed.QueueId;

/**
 * The Android host's part, shared by the launcher and the tests: the manifest's providers, started
 * services, a user who grants permissions, and the main looper run in real time. Statics of the
 * app outlive a Robolectric test, so reset() gives each test a new process' state.
 */
public final class TestHost {
    private static ShadowActivity.PermissionsRequest answered;
    private static ServiceController<ServiceProcess> service;

    public static void reset() throws Exception {
        // An analysis loop of an earlier test ends at ShouldStop (6) and leaves Stopped (8).
        if (AppState.serviceStatus.TrySetStatus(ServiceStatus.ShouldStop, false)) {
            for (int i = 0; i < 300 && AppState.serviceStatus.getStatus() != ServiceStatus.Stopped; i++) Thread.sleep(10);
        }
        AppState.mainStatus.TrySetStatus(MainStatus.Stopped, true);
        AppState.serviceStatus.TrySetStatus(ServiceStatus.Finalized, true);
        for (QueueId queue : QueueId.values()) AppState.messageBus.clear(queue);
        AppState.pendingActions.clear();
        AppState.pendingServices.clear();
        AppState.latestMeasurement = null;
        BaseMainActivity.permissionManager = null;
        Settings.initialized = false;
        CloudDatabase.database = null;
        answered = null;
        service = null;
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    /** Launches Main as the launcher icon does and runs the host for ms milliseconds. */
    public static Main start(long ms) throws Exception {
        reset();
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).create().start().resume().visible();
        run(controller.get(), ms);
        return controller.get();
    }

    /** Starts the services the app asked for, grants its permission requests, idles in real time. */
    public static void run(Main main, long ms) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + ms;
        long last = System.currentTimeMillis();
        do {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                // A start request reaches the running service, or creates it anew.
                if (!ServiceProcess.class.getName().equals(intent.getComponent().getClassName())) continue;
                if (service == null || shadowOf(service.get()).isStoppedBySelf()) {
                    service = Robolectric.buildService(ServiceProcess.class, intent).create();
                }
                service.withIntent(intent).startCommand(0, 1);
            }
            ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Begins behind the licence gate: runs what the licence check's retryTask would run once the
     * version check's gate had passed too: the last step of the startup chain and its onDone.
     */
    public static void passGates(Main main) {
        FitnessSettingsInitTask init = new FitnessSettingsInitTask();
        init.onDone = new MainAction(main, 5);
        init.run();
    }
}
