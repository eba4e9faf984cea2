/*
 * Runs one heart-rate analysis session on the handler's looper thread. While the service is
 * running it holds a partial wake lock and a high-performance Wi-Fi lock. It starts the native
 * analyzer and repeatedly publishes each MeasurementUpdate into AppState.latestMeasurement, until
 * AppState.serviceStatus accepts Stopping. It then stops the native analyzer and, if reporting is
 * enabled, writes one report map to the cloud database under date, device and user paths. Finally
 * it releases the locks, saves settings and sets the status to Stopped. The report details come
 * from the DeviceInfo kept in analyzer.report, which is created fresh for each session.
 */
package com.pelverex.fitnessheartrate;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import unnamed.CloudDatabase;
import unnamed.CrashHandler;
import unnamed.DeviceIdentity;
import unnamed.Globals;
import unnamed.StatusRunnable;
import unnamed.TimeProvider;

import wrapper.FitnessHeartRateAnalyzer;
import wrapper.FitnessHeartRateAnalyzer_WrapperJNI;

/**
 * Handles messages for running the heart rate analyzer.
 */
public final class AnalyzerHandler extends Handler {

    /**
     * Set by the constructor and set to null at the end of handleMessage, after settings are
     * saved.
     */
    public ServiceProcess service;
    /**
     * Holds the per-session DeviceInfo in its report field, which is read when the report is
     * built.
     */
    public final ServiceAnalyzer analyzer;

    public AnalyzerHandler(Looper looper, ServiceProcess service) {
        super(looper);
        this.service = service;
        ServiceAnalyzer serviceAnalyzer;
        // If the ServiceAnalyzer constructor throws, the exception is swallowed and analyzer is
        // left null.
        try { serviceAnalyzer = new ServiceAnalyzer(service); } catch (Exception ignored) { serviceAnalyzer = null; }
        analyzer = serviceAnalyzer;
    }

    @Override
    public void handleMessage(Message msg) {
        // Installs CrashHandler on the handler thread each time a message is handled, so uncaught
        // exceptions during the session reach it.
        Thread.currentThread().setUncaughtExceptionHandler(new CrashHandler());
        PowerManager power = ((PowerManager) service.getApplicationContext().getSystemService(Context.POWER_SERVICE));
        WifiManager wifi = ((WifiManager)  service.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
        // If either system service is missing, no analysis runs. Settings are still saved and
        // Stopped is still set below.
        if (power != null && wifi != null)
        {
            // The partial wake lock keeps the CPU running with the screen off for the whole loop.
            // Both locks are released only after the report writes.
            PowerManager.WakeLock pw = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    "fitnessheartrateSubs:power");
            WifiManager.WifiLock wf = wifi.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF,
                    "fitnessheartrateSubs:wifi");
            pw.acquire(); wf.acquire();
            // Forcing Running sets the status even if the current state would otherwise refuse it;
            // StatusRunnable(2) runs only if the value actually changes.
            AppState.setServiceStatus(ServiceStatus.Running, true);

            // Start the native analyzer and a new usage report.
            FitnessHeartRateAnalyzer nativeAnalyzer = new FitnessHeartRateAnalyzer(FitnessHeartRateAnalyzer_WrapperJNI.FitnessHeartRateAnalyzer_Get());
            // Each native call wraps the handle freshly returned by FitnessHeartRateAnalyzer_Get
            // rather than reusing an earlier wrapper.
            FitnessHeartRateAnalyzer_WrapperJNI.FitnessHeartRateAnalyzer_Start(nativeAnalyzer.nativeHandle, nativeAnalyzer);
            analyzer.report = new DeviceInfo(analyzer.service);

            // The loop exits only when TrySetStatus(Stopping, false) returns true, so each pass
            // first tries the transition and then performs one Analyze call.
            while (!AppState.serviceStatus.TrySetStatus(ServiceStatus.Stopping, false)) {
                FitnessHeartRateAnalyzer current = new FitnessHeartRateAnalyzer(FitnessHeartRateAnalyzer_WrapperJNI.FitnessHeartRateAnalyzer_Get());
                MeasurementUpdate update = FitnessHeartRateAnalyzer_WrapperJNI.FitnessHeartRateAnalyzer_Analyze(current.nativeHandle, current);
                boolean first;
                // The check and the write happen under measurementLock, so the reader and this
                // writer agree on whether the slot was empty. A newer update overwrites one that
                // has not been read yet.
                synchronized (AppState.measurementLock) {
                    first = AppState.latestMeasurement == null;
                    AppState.latestMeasurement = update;
                }
                // Only post a UI update when no earlier measurement is pending.
                if (first) UiHelper.runOnMainThread(new StatusRunnable(0));
            }

            FitnessHeartRateAnalyzer stopped = new FitnessHeartRateAnalyzer(FitnessHeartRateAnalyzer_WrapperJNI.FitnessHeartRateAnalyzer_Get());
            FitnessHeartRateAnalyzer_WrapperJNI.FitnessHeartRateAnalyzer_Stop(stopped.nativeHandle, stopped);

            // Send the usage report when reporting is enabled.
            DeviceInfo report = analyzer.report;
            // Reporting needs the general Report setting to be nonzero and at least one of the
            // date, device or user destinations to be enabled; otherwise nothing is written.
            if (Settings.General.Report.longValue() != 0L
                    && (Settings.Report.Date > 0L || Settings.Report.Devices > 0L || Settings.Report.Users > 0L)) {
                Date date = TimeProvider.now();
                HashMap map = new HashMap<>();
                if (Settings.Report.Configuration > 0L) {
                    HashMap configuration = new HashMap<>();
                    configuration.put("device_id", DeviceIdentity.deviceId);
                    configuration.put("device_name", UiHelper.getDeviceName());
                    configuration.put("version_name", Globals.versionName);
                    configuration.put("version_code", Globals.versionCode);
                    // The country_language value joins the report's country code and the
                    // lowercased default language. For example, "DE" and "de" give "DE_de".
                    // Locale.US keeps the formatting and lowercasing independent of the device
                    // locale.
                    Locale locale = Locale.US;
                    configuration.put("country_language",
                            String.format(locale, "%s_%s", report.getCountryCode(), Locale.getDefault().getLanguage().toLowerCase(locale)));
                    // Only orientation 1 is reported as portrait; any other value is reported as
                    // landscape.
                    configuration.put("orientation", report.orientation == 1 ? "portrait" : "landscape");
                    map.put("configuration", configuration);
                }
                if (Settings.Report.Ad > 0L) {
                    map.put("ad", new HashMap<>());
                }
                if (Settings.Report.Settings > 0L) {
                    map.put("settings", DeviceInfo.buildSettingsMap());
                }
                // Either flag adds the settings entry. If both are set, the second put replaces
                // the first with a freshly built map under the same key.
                if (DeviceInfo.SETTINGS_CHANGES > 0L) {
                    map.put("settings", DeviceInfo.buildSettingsMap());
                }
                if (Settings.Report.Date > 0L) {
                    // Writes to /reports/date/<formatted date>/<formatted time>.
                    CloudDatabase.write(map, "/reports" + String.format(Locale.US, "/date/%s/%s",
                            report.dateFormat.format(date), report.timeFormat.format(date)));
                }
                DateFormat timestampFormat = report.dateTimeFormat;
                if (Settings.Report.Devices > 0L) {
                    Locale locale = Locale.US;
                    // Writes to "/reports/devices/<device name> (<country>|<language>|<device
                    // id>)/<timestamp>", using the same map as the date path.
                    CloudDatabase.write(map, "/reports" + String.format(locale, "/devices/%s (%s|%s|%s)/%s",
                            UiHelper.getDeviceName(), report.getCountryCode(),
                            Locale.getDefault().getLanguage().toLowerCase(locale), DeviceIdentity.deviceId,
                            timestampFormat.format(date)));
                }
                if (Settings.Report.Users > 0L) {
                    Locale locale = Locale.US;
                    // Same shape as the device path, but nested under /reports/users/ with the
                    // literal user segment "No User".
                    CloudDatabase.write(map, "/reports" + String.format(locale, "/users/%s/%s (%s|%s|%s)/%s",
                            "No User", UiHelper.getDeviceName(), report.getCountryCode(),
                            Locale.getDefault().getLanguage().toLowerCase(locale), DeviceIdentity.deviceId,
                            timestampFormat.format(date)));
                }
            }
            // Locks are released in reverse order of acquisition and only inside the branch that
            // acquired them.
            wf.release(); pw.release();
        }
        // Runs even when a system service was missing, so settings are saved and Stopped is always
        // reached.
        Settings.saveSettings(service);
        service = null;
        AppState.setServiceStatus(ServiceStatus.Stopped, true);
    }
}
