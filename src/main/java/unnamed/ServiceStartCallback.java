package unnamed;

import com.pelverex.fitnessheartrate.AppState;
import com.pelverex.fitnessheartrate.MainStatus;
import com.pelverex.fitnessheartrate.ServiceStartTask;
import com.pelverex.fitnessheartrate.ServiceStatus;
import com.pelverex.fitnessheartrate.StartupSequence;

/**
 * Ends the service start. 0 (an activity is Initialized) sets main status ShouldStart. 1 (no
 * activity) runs the startup chain for the service alone, which ends with 2: service status
 * ShouldStart.
 */
public final class ServiceStartCallback implements Runnable {
    public final ServiceStartTask task;
    public final int kind;

    public ServiceStartCallback(ServiceStartTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                AppState.setMainStatus(MainStatus.ShouldStart, true, true);
                break;
            case 1:
                final StartupSequence startup = new StartupSequence(null, task.process, 2);
                startup.onDone = new ServiceStartCallback(task, 2);
                startup.onError = new StartupSequence(null, task.process, 0);
                startup.run();
                break;
            default:
                AppState.setServiceStatus(ServiceStatus.ShouldStart, true);
        }
    }
}
