/*
 * Holds the default application settings: the constructor assigns the numeric and flag defaults
 * and then calls two native functions, and three static TreeMaps each start with one entry at key
 * 0. Settings serializes this group with a Gson whose version is the app's settings version, so a
 * field marked @Since is read and written only when that version is at least its number. That Gson
 * does not enable expose-only filtering, so @Expose does not decide which fields are stored.
 */
package com.pelverex.fitnessheartrate;

import android.util.Pair;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.Since;

import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import unnamed.SettingsGroup;

import wrapper.Native_WrapperJNI;

class Application extends SettingsGroup {
    public static final TreeMap<Long, Pair<Integer, Integer>> sampleRanges = new TreeMap<>();
    public static final TreeMap<Long, Pair<Boolean, Boolean>> flagRanges = new TreeMap<>();
    public static final TreeMap<Long, Integer> levels = new TreeMap<>();
    public static final List<String> versions = Collections.singletonList("1");
    /**
     * transient makes Gson skip this field in both directions, so it is never stored and stays
     * null until other code sets it.
     */
    @Expose
    @Keep
    transient Long FreePeriod;
    @Since(212.0)
    @Keep
    Boolean AutoStartNeeded;
    @Since(212.0)
    @Keep
    Boolean AutoStartAsked;
    @Since(191.0)
    @Keep
    Long HeartRateVisibilityTimeout;
    @Since(191.0)
    @Keep
    Long Sensitivity;
    @Since(191.0)
    @Keep
    Long Skip;
    @Since(191.0)
    @Expose
    @Keep
    Long DisplaySkip;
    @Since(191.0)
    @Expose
    @Keep
    Long SampleFrequency;
    @Since(191.0)
    @Expose
    @Keep
    Long DisplayPoints;
    @Since(191.0)
    @Expose
    @Keep
    Long PowerPoints;
    @Since(191.0)
    @Expose
    @Keep
    Double PowerLowerBound;
    @Since(191.0)
    @Expose
    @Keep
    Double PowerUpperBound;
    @Since(191.0)
    @Expose
    @Keep
    Long AnalyseSkip;
    @Since(220.0)
    @Keep
    String ForceUser = null;

    static {
        sampleRanges.put(0L, new Pair<>(30, 240));
        flagRanges.put(0L, new Pair<>(Boolean.FALSE, Boolean.FALSE));
        levels.put(0L, 8);
    }

    public Application() {
        this.Sensitivity = 50L;
        this.Skip = 200L;
        this.DisplaySkip = 12000L;
        this.SampleFrequency = 200L;
        this.DisplayPoints = 240L;
        this.PowerPoints = 35L;
        this.PowerLowerBound = 0.5D;
        this.PowerUpperBound = 4.0D;
        this.HeartRateVisibilityTimeout = 2L;
        this.AnalyseSkip = 10000L;
        this.AutoStartAsked = false;
        // Copied from AutoStartAsked, so both start false.
        this.AutoStartNeeded = this.AutoStartAsked;
        // The native calls run after all defaults are assigned, and again for each new instance,
        // including the one Settings.initialize creates.
        Native_WrapperJNI.Native_A54();
        Native_WrapperJNI.Native_A55();
    }
}
