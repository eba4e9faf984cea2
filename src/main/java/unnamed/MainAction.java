package unnamed;

import android.Manifest;

import com.pelverex.fitnessheartrate.AppState;
import com.pelverex.fitnessheartrate.AutoStartPermissionHelper;
import com.pelverex.fitnessheartrate.BaseMainActivity;
import com.pelverex.fitnessheartrate.Main;
import com.pelverex.fitnessheartrate.MainStatus;
import com.pelverex.fitnessheartrate.PurchaseHandler;
import com.pelverex.fitnessheartrate.ServiceProcess;
import com.pelverex.fitnessheartrate.ServiceStatus;
import com.pelverex.fitnessheartrate.StartupSequence;

/**
 * The action depends on kind. 0 asks for the permissions, then 4 checks the licence, whose retry
 * task runs the startup chain, then 5 sets main status Started and service status ShouldStart. 1
 * finishes the activity, 2 starts the service, 3 sets main status ShouldStart.
 */
public final class MainAction implements Runnable {
    public final BaseMainActivity activity;
    public final int kind;

    public MainAction(BaseMainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        final Main main = (Main) activity;
        switch (kind) {
            case 0:
                final AutoStartPermissionHelper helper = new AutoStartPermissionHelper(main,
                        new String[]{Manifest.permission.RECORD_AUDIO});
                BaseMainActivity.permissionManager = helper;
                helper.onFinished = new MainAction(activity, 4);
                helper.checkPermissions();
                break;
            case 1:
                activity.finish();
                break;
            case 2:
                ServiceProcess.StartService(activity);
                break;
            case 3:
                AppState.setMainStatus(MainStatus.ShouldStart, true, true);
                break;
            case 4:
                final PurchaseHandler purchaseHandler = new PurchaseHandler(main);
                final StartupSequence startup = new StartupSequence(main, null, 2);
                startup.onDone = new MainAction(activity, 5);
                startup.onError = new StartupSequence(main, null, 0);
                purchaseHandler.retryTask = startup;
                purchaseHandler.checkLicense();
                break;
            default:
                AppState.setMainStatus(MainStatus.Started, true, true);
                // A request to the service: unforced, so a service already running keeps its loop.
                AppState.setServiceStatus(ServiceStatus.ShouldStart, false);
        }
    }
}
