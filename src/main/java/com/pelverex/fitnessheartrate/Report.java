package com.pelverex.fitnessheartrate;

import androidx.annotation.Keep;

import unnamed.Exposed;
import unnamed.SettingsGroup;
import unnamed.SinceVersion;

class Report extends SettingsGroup {
    @SinceVersion(128.0)
    @Exposed
    @Keep
    Long Configuration;
    @SinceVersion(128.0)
    @Exposed
    @Keep
    Long Settings;
    @SinceVersion(128.0)
    @Exposed
    @Keep
    Long Ad;
    @SinceVersion(128.0)
    @Exposed
    @Keep
    Long Date;
    @SinceVersion(128.0)
    @Exposed
    @Keep
    Long Devices;
    @SinceVersion(128.0)
    @Exposed
    @Keep
    Long Users;

    public Report() {
        // Every counter starts at 0 and shares one boxed zero. Long is immutable, so the sharing
        // has no side effect.
        Long zero = 0L;
        this.Configuration = zero;
        this.Settings = zero;
        this.Ad = zero;
        this.Date = zero;
        this.Devices = zero;
        this.Users = zero;
    }
}
