/*
 * Saves Settings to the default shared preferences and loads them back, checking the JSON stored
 * per group class, a Gson @Since field left out, and a corrupt stored value falling back to its
 * default.
 */
package com.pelverex.fitnessheartrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.annotations.Since;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static class Later extends Application {
        @Since(221.0)
        String Later = "x";
    }

    @Test
    public void savedValuesComeBackAfterRestart() throws Exception {
        Main main = TestHost.start(300);
        Settings.Application.Sensitivity = 70L;
        Settings.Report.Users = 5L;
        Settings.saveSettings(main);
        // Cleared so that loadSettings reads the preferences again, as it would after a restart.
        Settings.initialized = false;
        Settings.loadSettings(main);
        assertEquals(Long.valueOf(70), Settings.Application.Sensitivity);
        assertEquals(Long.valueOf(5), Settings.Report.Users);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        assertTrue(prefs.getString(Report.class.getName(), "").contains("\"Users\":5"));
        Later later = new Later();
        later.ForceUser = "u";
        Settings.Application = later;
        Settings.saveSettings(main);
        // The group is stored under the class name of the object held, Later, not the name of the
        // declared group type.
        String json = prefs.getString(Later.class.getName(), "");
        assertTrue(json, json.contains("\"ForceUser\":\"u\""));
        assertFalse(json, json.contains("\"Later\""));

        // A truncated value must not make loadSettings throw; Users falls back to a fresh Report's
        // default.
        prefs.edit().putString(Report.class.getName(), "{\"Users\":").commit();
        Settings.initialized = false;
        Settings.loadSettings(main);
        assertEquals(new Report().Users, Settings.Report.Users);
    }
}
