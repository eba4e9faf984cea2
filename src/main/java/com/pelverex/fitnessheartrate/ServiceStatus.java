package com.pelverex.fitnessheartrate;

import androidx.annotation.Keep;

import unnamed.StatusMachine;

@Keep
public class ServiceStatus extends StatusMachine {
    static final int Finalized = 11;
    static final int Finalizing = 10;
    static final int Initialized = 2;
    static final int Initializing = 1;
    static final int Running = 5;
    static final int ShouldFinalize = 9;
    static final int ShouldStart = 3;
    static final int ShouldStop = 6;
    static final int Starting = 4;
    static final int Stopped = 8;
    static final int Stopping = 7;

    public ServiceStatus() {
        status = 11;
    }

    @Override
    public boolean isValidChange(int newStatus) {
        switch(newStatus) {
            case 1:
                return this.status == 11;
            case 2:
                return this.status == 1;
            case 3:
                return this.status == 2;
            case 4:
                return this.status == 3;
            case 5:
                return this.status == 4;
            case 6:
                return this.status == 5;
            case 7:
                return this.status == 6;
            case 8:
                return this.status == 7;
            case 9:
                return this.status == 8 || this.status == 2;
            case 10:
                return this.status == 9;
            case 11:
                return this.status == 10;
            default:
                return false;
        }
    }
}
