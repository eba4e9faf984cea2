/*
 * One task class whose kind picks its step. Kind 2 builds and starts the startup chain: kind 3,
 * then VersionCheckTask, then kind 1, then FitnessSettingsInitTask. Each step is linked to the
 * next with then and shares this task's onError, and the last one takes this task's onDone. Kinds
 * 1 and 3 only report completion. Kind 0 saves settings and shuts down, through the activity when
 * there is one and otherwise through the service.
 */
package com.pelverex.fitnessheartrate;

import unnamed.ContextTask;
import unnamed.DeferredAction;
import unnamed.Task;
import unnamed.VersionCheckTask;

public final class StartupSequence extends ContextTask {
    public final int kind;

    public StartupSequence(Main main, ServiceProcess process, int kind) {
        this.kind = kind;
        super(main, process);
    }

    @Override
    public final void execute() {
        switch (kind) {
            case 0:
                // With an activity, exit goes through DeferredAction 3, like the menu's Exit item.
                if (this.activity != null) {
                    Settings.saveSettings(this.activity);
                    AppState.runWhenStatusReady(new DeferredAction(3));
                } else {
                    try {
                        Settings.saveSettings(this.service);
                        // Without an activity, the service waits 10 s before setting ShouldStop and
                        // stopping itself. An interrupt skips both steps.
                        Thread.sleep(10000L);
                        AppState.setMainStatus(MainStatus.ShouldStop, true, true);
                        service.stopSelf();
                    } catch (InterruptedException ignored) {
                    }
                }
                break;
            case 1:
                this.onDone.run();
                break;
            case 2:
                // Every step is built from the same activity and service. Only the last one is
                // given this task's own callbacks.
                StartupSequence initialization = new StartupSequence(activity, service, 3);
                ContextTask versionCheck = new VersionCheckTask(activity, service);
                ContextTask settingsLoad = new StartupSequence(activity, service, 1);
                Task fitnessSettingsInit = new FitnessSettingsInitTask();
                initialization.then(versionCheck, onError);
                versionCheck.then(settingsLoad, onError);
                settingsLoad.then(fitnessSettingsInit, onError);
                fitnessSettingsInit.onDone = onDone;
                fitnessSettingsInit.onError = onError;
                initialization.run();
                break;
            // Kind 3 lands here, so the chain's first step just passes control on.
            default:
                this.onDone.run();
        }
    }
}
