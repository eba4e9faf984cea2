/*
 * Defines the service's eleven states and the transitions isValidChange accepts, starting at
 * Finalized. The cycle runs Finalized, Initializing, Initialized, ShouldStart, Starting, Running,
 * ShouldStop, Stopping, Stopped, ShouldFinalize, Finalizing and back to Finalized, and
 * ShouldFinalize can also follow Initialized directly, skipping a run. Each state names only one
 * or two allowed predecessors, none of them itself, so a repeated request for the current state is
 * rejected.
 */
package com.pelverex.fitnessheartrate;

import androidx.annotation.Keep;

import unnamed.StatusMachine;

@Keep
public class ServiceStatus extends StatusMachine {
    public static final int Finalized = 11;
    public static final int Finalizing = 10;
    public static final int Initialized = 2;
    public static final int Initializing = 1;
    public static final int Running = 5;
    public static final int ShouldFinalize = 9;
    public static final int ShouldStart = 3;
    public static final int ShouldStop = 6;
    public static final int Starting = 4;
    public static final int Stopped = 8;
    public static final int Stopping = 7;

    public ServiceStatus() {
        status = Finalized;
    }

    @Override
    public boolean isValidChange(int newStatus) {
        switch(newStatus) {
            case Initializing:
                return this.status == Finalized;
            case Initialized:
                return this.status == Initializing;
            case ShouldStart:
                return this.status == Initialized;
            case Starting:
                return this.status == ShouldStart;
            case Running:
                return this.status == Starting;
            case ShouldStop:
                return this.status == Running;
            case Stopping:
                return this.status == ShouldStop;
            case Stopped:
                return this.status == Stopping;
            case ShouldFinalize:
                return this.status == Stopped || this.status == Initialized;
            case Finalizing:
                return this.status == ShouldFinalize;
            case Finalized:
                return this.status == Finalizing;
            default:
                // Codes outside 1 to 11, such as 0, are rejected.
                return false;
        }
    }
}
