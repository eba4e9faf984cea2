/*
 * Keeps the app's settings groups in static fields and moves them to and from the default
 * SharedPreferences as JSON. initialize creates default instances once; loadSettings and
 * saveSettings call it first, then walk the field-to-instance map from
 * UiHelper.getAnnotatedSettingFields, using one preference key per group class name and a Gson
 * limited to the current settings version. Both run under lock, so a load and a save never
 * interleave.
 */
package com.pelverex.fitnessheartrate;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.AdSettings;
import unnamed.AppInfo;

import wrapper.Native_WrapperJNI;

class Settings {
    @Expose
    @Keep
    public static AdSettings Ad;

    /**
     * When Gson maps this field, JSON keys Tuner and BabyMonitor are read as Application.
     */
    @SerializedName(alternate = {"Tuner", "BabyMonitor"}, value = "Application")
    @Expose
    @Keep
    public static Application Application;

    @Expose
    @Keep
    static General General;

    @Expose
    @Keep
    static Report Report;

    public static boolean initialized = false;
    public static final Object lock = new Object();

    public static void loadSettings(Context context) {
        synchronized (Settings.lock) {
            Settings.initialize();

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            // The integer settings version is widened to double for setVersion; fields whose
            // @Since is above it are skipped on both read and write.
            double version = AppInfo.settingsVersion.intValue();
            Gson g = new GsonBuilder().setVersion(version).create();

            for (Map.Entry entry : (Set<Map.Entry>) UiHelper.getAnnotatedSettingFields().entrySet()) {
                try {
                    Field field = (Field) entry.getKey();
                    Object settings = entry.getValue();
                    Object fieldObj = settings;

                    try {
                        // A missing key falls back to the JSON of the current instance, so parsing
                        // it yields a fresh copy of the defaults.
                        String val = preferences.getString(settings.getClass().getName(), g.toJson(settings));
                        fieldObj = g.fromJson(val, settings.getClass());
                    }
                    catch (Exception ex) {
                    }

                    // If reading or parsing throws, the static field keeps its default.
                    field.set(null, fieldObj);
                }
                catch (Exception exc) {
                }
            }
        }
    }

    public static void saveSettings(Context context) {
        synchronized (Settings.lock) {
            Settings.initialize();

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            double version = AppInfo.settingsVersion.intValue();
            Gson g = new GsonBuilder().setVersion(version).create();

            for (Map.Entry entry : (Set<Map.Entry>) UiHelper.getAnnotatedSettingFields().entrySet()) {
                Object settings = entry.getValue();
                // Each group gets its own edit and apply, so each write is queued asynchronously,
                // one key at a time.
                preferences.edit().putString(settings.getClass().getName(), g.toJson(settings)).apply();
            }
        }
    }

    /**
     * Not synchronized itself; loadSettings and saveSettings call it under lock. Any exception
     * from the cipher setup is caught and ignored, so the defaults below are still created.
     */
    public static void initialize() {
        if (Settings.initialized) {
            return;
        }
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Native_WrapperJNI.Native_A41(), "AES");
            Cipher.getInstance("AES/ECB/PKCS5Padding").init(Cipher.ENCRYPT_MODE, keySpec);
            Cipher.getInstance("AES/ECB/PKCS5Padding").init(Cipher.DECRYPT_MODE, keySpec);
        }
        catch (Exception ex) {
        }

        Settings.General = new General();
        Settings.Report = new Report();
        Settings.Ad = new AdSettings();
        // Creating Application also runs its two native calls.
        Settings.Application = new Application();
        // Set last, so an exception in a constructor leaves it false and the next call tries
        // again.
        Settings.initialized = true;
    }
}
