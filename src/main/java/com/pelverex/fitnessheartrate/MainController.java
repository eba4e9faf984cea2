package com.pelverex.fitnessheartrate;

import unnamed.QueueId;
import unnamed.QueueListener;

/**
 * Listens on the main queue beside Main. Once the startup chain has set Started, it shows the
 * options menu and moves the main status on to Running.
 */
public final class MainController implements QueueListener {
    public final Main main;

    public MainController(Main main) {
        this.main = main;
    }

    @Override
    public final void Update(QueueId queue) {
        if (AppState.mainStatus.getStatus() == MainStatus.Started) {
            main.menuController.menuReady = true;
            main.invalidateOptionsMenu();
            AppState.setMainStatus(MainStatus.Running, false, true);
        }
    }
}
