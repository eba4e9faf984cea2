/*
 * Formatting and locale helpers for a service process. It keeps three US-locale date formats set
 * to TimeProvider's time zone and the screen orientation read once at construction. It also builds
 * a map of current settings values and looks up a country code, trying the default locale, then
 * the SIM, then the network.
 */
package com.pelverex.fitnessheartrate;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import unnamed.TimeProvider;

public final class DeviceInfo {
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss:SSS", Locale.US);
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.US);
    public final Context context;
    public final TimeProvider clock;
    public final int orientation;
    public static final Long SETTINGS_CHANGES = 1L;

    public DeviceInfo(ServiceProcess context) {
        this.context = context;
        clock = new TimeProvider();
        // All three formats share one zone, so the date, time and combined strings for the same
        // instant agree.
        dateFormat.setTimeZone(TimeProvider.getTimeZone());
        timeFormat.setTimeZone(TimeProvider.getTimeZone());
        dateTimeFormat.setTimeZone(TimeProvider.getTimeZone());
        // Read once. Later rotations do not update this field.
        orientation = context.getResources().getConfiguration().orientation;
    }

    public static HashMap buildSettingsMap() {
        HashMap sm = new HashMap();

        sm.put("skip", Settings.Application.Skip);
        sm.put("sensitivity", Settings.Application.Sensitivity);
        // The timeout gets an "s" suffix, so a stored 5 becomes "5s". Skip and sensitivity go in
        // as their raw values.
        sm.put("heart_rate_visibility", String.format(Locale.US, "%ds", Settings.Application.HeartRateVisibilityTimeout));

        return sm;
    }

    public final String getCountryCode() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        // A non-empty locale country wins. Only a null or empty one triggers the telephony lookup.
        return country != null && !country.isEmpty() ? country.toUpperCase(Locale.US) : getCountryCodeUnchecked();

    }

    private String getCountryCodeUnchecked() {
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm != null ? tm.getSimCountryIso() : null;
            if (simCountry != null && !simCountry.isEmpty()) // SIM country code is available
            {
                return simCountry.toUpperCase(Locale.US);
            } else {
                // Reached when the SIM gives nothing. A missing TelephonyManager makes both
                // lookups null, and the result is "Unknown".
                String networkCountry = tm != null ? tm.getNetworkCountryIso() : null;
                if (networkCountry != null && !networkCountry.isEmpty()) {
                    return networkCountry.toUpperCase(Locale.US);
                }

                return "Unknown";
            }
        } catch (Exception e) {
            // Any exception from the service lookup becomes this separate marker instead of
            // propagating.
            return "UnknownWithException";
        }
    }
}
