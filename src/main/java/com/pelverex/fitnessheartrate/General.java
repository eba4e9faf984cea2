/*
 * Settings group with two Long fields, Min_version and Report, both defaulting to 0 and handled by
 * Gson only at settings version 128 or later.
 */
package com.pelverex.fitnessheartrate;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.Since;

import unnamed.SettingsGroup;

class General extends SettingsGroup {
    @Since(128.0)
    @Expose
    @Keep
    Long Min_version;
    @Since(128.0)
    @Expose
    @Keep
    Long Report;

    public General() {
        Long zero = 0L;
        this.Report = zero;
        this.Min_version = zero;
    }
}
