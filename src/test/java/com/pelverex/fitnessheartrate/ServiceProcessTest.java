/*
 * Checks the running service. startRunning starts Main, passes the gates and waits until the
 * service reports Running, with its notification and repeating alarm in place. One test stops the
 * loop and reads the usage reports it wrote into the database. The other sends the notification's
 * Exit action and checks that both the service and the activity end. only returns the single key
 * of a map and fails unless there is exactly one.
 */
package com.pelverex.fitnessheartrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.preference.PreferenceManager;
import android.provider.Settings.Secure;

import java.time.Instant;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowBuild;

import unnamed.DatabaseInstance;

@RunWith(RobolectricTestRunner.class)
public class ServiceProcessTest {
    /** The service started by the app behind the gate, with its notification, alarm and loop. */
    private static Main startRunning() throws Exception {
        Main main = TestHost.start(0);
        TestHost.passGates(main);
        // Up to 100 runs of 20, stopping once the status is Running.
        for (int i = 0; i < 100 && AppState.serviceStatus.getStatus() != ServiceStatus.Running; i++) TestHost.run(main, 20);
        assertEquals(ServiceStatus.Running, AppState.serviceStatus.getStatus());
        return main;
    }

    private static Object only(Map<String, ?> map) {
        assertEquals(1, map.size());
        return map.keySet().iterator().next();
    }

    @Test
    public void stoppedLoopWritesUsageReports() throws Exception {
        // Fixes the device id, manufacturer and model so the report keys can be checked as exact
        // strings.
        Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(), Secure.ANDROID_ID, "abc123");
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("Pulse 1");
        Main main = startRunning();
        // Notification id 1 carries two actions, Open first and Exit second.
        Notification shown = shadowOf(main.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("Open", shown.actions[0].title);
        assertEquals("Exit", shown.actions[1].title);
        ScheduledAlarm alarm = shadowOf(main.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        // The alarm repeats every 60000 ms, one minute, and sends the check action.
        assertEquals(60000L, alarm.interval);
        assertEquals("fitnessheartrateSubs.check", shadowOf(alarm.operation).getSavedIntent().getAction());

        // Every report setting is set to 1 before the loop stops; the report then holds
        // configuration and settings and is written by date, by device and by user.
        Settings.General.Report = 1L;
        Settings.Report.Configuration = Settings.Report.Settings = 1L;
        Settings.Report.Date = Settings.Report.Devices = Settings.Report.Users = 1L;
        DatabaseInstance db = unnamed.CloudDatabase.database;
        // Stopping is asked unforced. The test then sleeps in real time, up to 300 × 10 ms,
        // instead of running the looper, until the status is Stopped.
        assertTrue(AppState.serviceStatus.TrySetStatus(ServiceStatus.ShouldStop, false));
        for (int i = 0; i < 300 && AppState.serviceStatus.getStatus() != ServiceStatus.Stopped; i++) Thread.sleep(10);
        assertEquals(ServiceStatus.Stopped, AppState.serviceStatus.getStatus());

        Map<String, Map<String, Object>> days = (Map) db.read("reports/date");
        String day = (String) only(days);
        // The day key is today's UTC date, the first ten characters of an ISO instant, yyyy-mm-dd.
        assertEquals(Instant.now().toString().substring(0, 10), day);
        String time = (String) only(days.get(day));
        Map<String, Object> report = (Map) days.get(day).get(time);
        // The device key is the manufacturer and model, then country, language and device id in
        // brackets with | between them, then a slash, the day and the time.
        String device = "Acme Pulse 1 (US|en|abc123)/" + day + " " + time;
        assertEquals(report, db.read("reports/devices/" + device));
        // The same report is stored three times: by date, by device, and, with no user set, under
        // No User.
        assertEquals(report, db.read("reports/users/No User/" + device));
        assertEquals(Set.of("configuration", "settings"), report.keySet());
        Map<String, Object> configuration = (Map) report.get("configuration");
        assertEquals("abc123", configuration.get("device_id"));
        assertEquals("Acme Pulse 1", configuration.get("device_name"));
        assertEquals("US_en", configuration.get("country_language"));
        // 220 is also the version that ServiceStartTaskTest expects the service to save on start.
        assertEquals(220L, configuration.get("version_code"));
        assertEquals(200L, ((Map) report.get("settings")).get("skip"));
        // The report state saved under Report's class name holds Users 1.
        String saved = PreferenceManager.getDefaultSharedPreferences(main).getString(Report.class.getName(), "");
        assertTrue(saved, saved.contains("\"Users\":1"));
    }

    @Test
    public void exitActionFinalizesServiceAndFinishesActivity() throws Exception {
        Main main = startRunning();
        NotificationManager notifications = main.getSystemService(NotificationManager.class);
        // Takes the Exit action's PendingIntent. Its saved context is the service, and its saved
        // intent is delivered by hand with start id 2.
        PendingIntent exit = shadowOf(notifications).getNotification(1).actions[1].actionIntent;
        ServiceProcess service = (ServiceProcess) shadowOf(exit).getSavedContext();
        service.onStartCommand(shadowOf(exit).getSavedIntent(), 0, 2);
        // Up to 100 runs of 20 until Main is finishing; by then the service is finalized and no
        // notification is left.
        for (int i = 0; i < 100 && !main.isFinishing(); i++) TestHost.run(main, 20);
        assertEquals(ServiceStatus.Finalized, AppState.serviceStatus.getStatus());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertTrue(main.isFinishing());
    }
}
