package com.pelverex.fitnessheartrate;

import androidx.annotation.Keep;

import unnamed.StatusMachine;

@Keep
public class MainStatus extends StatusMachine {
    static final int Initialized = 1;
    static final int Paused = 6;
    static final int Running = 5;
    static final int ShouldStart = 2;
    static final int ShouldStop = 7;
    static final int Started = 4;
    static final int Starting = 3;
    static final int Stopped = 9;
    static final int Stopping = 8;

    public MainStatus() {
        // A new machine starts at Stopped (9), the only state Initialized can follow.
        this.status = 9;
    }

    /**
     * Path: Stopped, Initialized, ShouldStart, Starting, Started, Running, with Running and Paused
     * switching back and forth. ShouldStop follows any state but Stopped, then comes Stopping,
     * then Stopped. Unknown codes are refused.
     */
    @Override
    public boolean isValidChange(int newStatus) {
        switch(newStatus) {
            case 1:
                return this.status == 9;
            case 2:
                return this.status == 1;
            case 3:
                return this.status == 2;
            case 4:
                return this.status == 3;
            case 5:
                return this.status == 4 || this.status == 6;
            case 6:
                return this.status == 5;
            case 7:
                // This is also true when the state is already ShouldStop, so a repeated stop
                // request is accepted.
                return this.status != 9;
            case 8:
                return this.status == 7;
            case 9:
                return this.status == 8;
            default:
                return false;
        }
    }
}
