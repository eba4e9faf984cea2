/*
 * Last step of the startup chain built by StartupSequence. It pushes the Java-side application
 * settings into the native settings object, records the native architecture string in a static
 * field, and then signals completion. onDone runs only after both native calls have returned.
 */
package com.pelverex.fitnessheartrate;

import unnamed.Task;

import wrapper.FitnessHeartRateSettings;
import wrapper.FitnessHeartRateSettings_WrapperJNI;
import wrapper.Native_WrapperJNI;

public final class FitnessSettingsInitTask extends Task {

    public static String ArchitectureInfo;

    @Override
    public final void execute() {
        final long settingsPtr = FitnessHeartRateSettings_WrapperJNI.FitnessHeartRateSettings_Get();
        final FitnessHeartRateSettings settings = new FitnessHeartRateSettings(settingsPtr);
        FitnessHeartRateSettings_WrapperJNI.FitnessHeartRateSettings_Initialize(
                settingsPtr,
                settings,
                Settings.Application.Skip,
                Settings.Application.SampleFrequency,
                Settings.Application.PowerPoints,
                Settings.Application.PowerLowerBound,
                Settings.Application.PowerUpperBound,
                Settings.Application.AnalyseSkip,
                Settings.Application.Sensitivity,
                Settings.Application.DisplaySkip,
                Settings.Application.DisplayPoints);

        // Kept static so it can be read after this task has finished.
        ArchitectureInfo = Native_WrapperJNI.Native_A43();

        this.onDone.run();
    }
}
