/*
 * Defines the main state machine's nine states and the transitions isValidChange accepts, starting
 * from Stopped. The forward path is Stopped, Initialized, ShouldStart, Starting, Started, Running,
 * with Running and Paused able to alternate; ShouldStop is reachable from any state except
 * Stopped, and Stopping then leads back to Stopped.
 */
package com.pelverex.fitnessheartrate;

import androidx.annotation.Keep;

import unnamed.StatusMachine;

@Keep
public class MainStatus extends StatusMachine {
    public static final int Initialized = 1;
    public static final int Paused = 6;
    public static final int Running = 5;
    public static final int ShouldStart = 2;
    public static final int ShouldStop = 7;
    public static final int Started = 4;
    public static final int Starting = 3;
    public static final int Stopped = 9;
    public static final int Stopping = 8;

    public MainStatus() {
        this.status = Stopped;
    }

    @Override
    public boolean isValidChange(int newStatus) {
        switch(newStatus) {
            case Initialized:
                return this.status == Stopped;
            case ShouldStart:
                return this.status == Initialized;
            case Starting:
                return this.status == ShouldStart;
            case Started:
                return this.status == Starting;
            case Running:
                return this.status == Started || this.status == Paused;
            case Paused:
                return this.status == Running;
            case ShouldStop:
                // Because only Stopped is excluded, a ShouldStop request while already in
                // ShouldStop or Stopping is also accepted.
                return this.status != Stopped;
            case Stopping:
                return this.status == ShouldStop;
            case Stopped:
                return this.status == Stopping;
            // Unknown codes such as 0 are rejected.
            default:
                return false;
        }
    }
}
