/*
 * Checks what starting ServiceProcess does before its loop: moving settings saved under old module
 * keys, and opening the database once per process. startService builds and creates the service,
 * and each case begins with TestHost.reset.
 */
package com.pelverex.fitnessheartrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CloudApp;
import unnamed.CloudDatabase;
import unnamed.DatabaseInstance;
import unnamed.DatabaseListener;
import unnamed.DatabaseSetupException;

@RunWith(RobolectricTestRunner.class)
public class ServiceStartTaskTest {
    /**
     * Preference keys under which module settings were saved.
     */
    private static final String TUNER = "com.pelverex.fitnessheartrate.tuner.Tuner";
    private static final String BABY = "com.pelverex.fitnessheartrate.babymonitor.BabyMonitor";

    private static ServiceProcess startService() {
        return Robolectric.buildService(ServiceProcess.class).create().get();
    }

    @Test
    public void oldModuleSettingsMoveUpTo172() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        String key = app.getString(R.string.version_code);
        for (int saved : new int[] {172, 173}) {
            TestHost.reset();
            String module = saved == 172 ? TUNER : BABY;
            // The saved version is 172 with a Sensitivity of 70 under the tuner key, or 173 with
            // it under the baby monitor key.
            prefs.edit().clear().putInt(key, saved).putString(module, "{\"Sensitivity\":70}").apply();
            startService();
            // Only the 172 case moves the value: Sensitivity becomes 70 and the tuner key is
            // removed. At 173 Sensitivity stays 50 and the key stays. Both cases end with the
            // saved version at 220.
            assertEquals(saved == 172 ? 70L : 50L, (long) Settings.Application.Sensitivity);
            assertEquals(saved != 172, prefs.contains(module));
            assertEquals(220, prefs.getInt(key, 0));
        }
    }

    @Test
    public void databaseOpensOncePerProcessAndNeedsRootUrl() throws Exception {
        TestHost.reset();
        ServiceProcess service = startService();
        DatabaseInstance database = CloudDatabase.database;
        DatabaseListener listener = CloudDatabase.listener;
        // The probe write lets the rerun below show that the same database kept its data.
        CloudDatabase.write(Collections.singletonMap("x", 1), "probe");
        // Running the start task again in the same process keeps the same database and listener
        // objects.
        new ServiceStartTask(service, 0).run();
        assertSame(database, CloudDatabase.database);
        assertSame(listener, CloudDatabase.listener);
        assertEquals(1L, database.read("probe/x"));

        TestHost.reset();
        startService();
        // After a reset the probe is gone, and the database holds the settings the start puts
        // there, with Min_version 128.
        assertNull(CloudDatabase.database.read("probe"));
        assertEquals(128L, CloudDatabase.database.read("settings/General/Min_version"));

        TestHost.reset();
        // An app set up with a database URL that has a path makes the start throw
        // DatabaseSetupException, whose message names the URL and the path. It leaves no database
        // and the service status at Initializing.
        CloudApp.initializeApp(new CloudApp.Options("https://db.example/reports", "p"));
        Exception e = assertThrows(DatabaseSetupException.class, ServiceStartTaskTest::startService);
        assertTrue(e.getMessage(), e.getMessage().startsWith("Specified Database URL 'https://db.example/reports' is invalid."));
        assertTrue(e.getMessage(), e.getMessage().endsWith("includes a path: reports"));
        assertNull(CloudDatabase.database);
        assertEquals(ServiceStatus.Initializing, AppState.serviceStatus.getStatus());
    }
}
