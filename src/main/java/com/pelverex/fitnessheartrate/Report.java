/*
 * Settings group of six Long fields, Configuration, Settings, Ad, Date, Devices and Users, each
 * defaulting to 0 and handled by Gson only when the settings version is at least 128.
 */
package com.pelverex.fitnessheartrate;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.Since;

import unnamed.SettingsGroup;

class Report extends SettingsGroup {
    @Since(128.0)
    @Expose
    @Keep
    Long Configuration;
    @Since(128.0)
    @Expose
    @Keep
    Long Settings;
    @Since(128.0)
    @Expose
    @Keep
    Long Ad;
    @Since(128.0)
    @Expose
    @Keep
    Long Date;
    @Since(128.0)
    @Expose
    @Keep
    Long Devices;
    @Since(128.0)
    @Expose
    @Keep
    Long Users;

    public Report() {
        Long zero = 0L;
        this.Configuration = zero;
        this.Settings = zero;
        this.Ad = zero;
        this.Date = zero;
        this.Devices = zero;
        this.Users = zero;
    }
}
