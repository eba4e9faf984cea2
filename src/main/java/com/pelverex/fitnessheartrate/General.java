package com.pelverex.fitnessheartrate;

import androidx.annotation.Keep;

import unnamed.Exposed;
import unnamed.SettingsGroup;
import unnamed.SinceVersion;

class General extends SettingsGroup {
    @SinceVersion(128.0)
    @Exposed
    @Keep
    Long Min_version;
    @SinceVersion(128.0)
    @Exposed
    @Keep
    Long Report;

    public General() {
        // Both fields share one boxed zero. Long is immutable, so neither field can change it
        // through the other.
        Long zero = 0L;
        this.Report = zero;
        this.Min_version = zero;
    }
}
