package com.pelverex.fitnessheartrate;

import unnamed.QueueId;
import unnamed.QueueListener;

/**
 * Listens on the main queue beside Main. Once the startup chain has set Started (4), it shows the
 * options menu and moves the main status on to Running (5).
 */
public final class MainController implements QueueListener {
    public final Main main;

    public MainController(Main main) {
        this.main = main;
    }

    @Override
    public final void Update(QueueId queue) {
        if (AppState.mainStatus.getStatus() == 4) {
            main.menuController.menuReady = true;
            main.invalidateOptionsMenu();
            AppState.setMainStatus(5, false, true);
        }
    }
}
