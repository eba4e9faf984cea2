/*
 * Performs one step of the background service, chosen by mode. Mode 0 does the full setup: it
 * starts the foreground service, creates the handler, registers on the message bus, loads the
 * native library, migrates preferences after an upgrade, opens the cloud database once, loads
 * settings, and marks the service Initialized. It then hands off to a ServiceStartCallback based
 * on the main status. Mode 1 starts the handler thread, and any other mode stops it.
 */
package com.pelverex.fitnessheartrate;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import unnamed.CloudApp;
import unnamed.CloudDatabase;
import unnamed.DatabaseComponent;
import unnamed.DatabaseInstance;
import unnamed.DatabaseListener;
import unnamed.DatabaseNode;
import unnamed.DatabaseSetupException;
import unnamed.Globals;
import unnamed.ParsedDatabaseUrl;
import unnamed.QueryDescriptor;
import unnamed.QueueId;
import unnamed.ServiceStartCallback;
import unnamed.StringHelper;
import unnamed.UrlParser;
import unnamed.ValueListenerRegistration;

/**
 * Runs one step of the background service, selected by the given mode:
 * 0: initializing the service.
 * 1: (re)starting the handler.
 * any other value: stopping the handler.
 */
public final class ServiceStartTask implements Runnable {

    public final ServiceProcess process;
    /**
     * 0 for initialization, 1 for starting the handler, and anything else for stopping it.
     */
    public final int mode;

    public ServiceStartTask(ServiceProcess process, int mode) {
        this.mode = mode;
        this.process = process;
    }

    @Override
    public void run() {
        switch (mode)
        {
            case 0:

                // Start the service as a foreground process.
                process.startForeground();

                // Create the analyzer handler thread.
                process.createHandler();

                // The Service queue is cleared before this process is registered on it.
                AppState.messageBus.clear(QueueId.Service);
                AppState.messageBus.register(QueueId.Service, process);

                // Load the JNI/C++ library:
                System.loadLibrary("native"); // libnative.so

                // Initialize services:
                // Set current version code and name.
                Globals.versionCode = -1;
                try {
                    Context ctx = process.getApplicationContext();
                    // Handle version code changes.
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
                    // A missing saved code reads as -2, which is below any real version code. A
                    // fresh install with version 180 therefore takes the upgrade path and runs the
                    // saved <= 172 migration.
                    int saved = prefs.getInt(process.getString(R.string.version_code), -2);
                    PackageInfo pInfo = process.getPackageManager().getPackageInfo(process.getPackageName(), 0);
                    Globals.versionCode = pInfo.versionCode;
                    Globals.versionName = pInfo.versionName;
                    if (saved < Globals.versionCode) {
                        // version changed, do processing previous versions require:
                        if (saved < 87)
                            ;
                        if (saved < 129)
                            ;
                        // The two legacy module strings are joined, tuner first. For example, "a"
                        // and "" give "a", which is stored under the Application class name. If
                        // both are empty, no new key is written.
                        if (saved <= 172) { // Remove modules support
                            String tuner = prefs.getString("com.pelverex.fitnessheartrate.tuner.Tuner", "");
                            tuner += prefs.getString("com.pelverex.fitnessheartrate.babymonitor.BabyMonitor", "");
                            // Each removal uses its own editor and apply, so the writes are queued
                            // separately and run asynchronously.
                            prefs.edit().remove("com.pelverex.fitnessheartrate.tuner.Tuner").apply();
                            prefs.edit().remove("com.pelverex.fitnessheartrate.babymonitor.BabyMonitor").apply();
                            // Move any saved module settings to the application's key.
                            if (!tuner.isEmpty()) {
                                prefs.edit().putString(Application.class.getName(), tuner).apply();
                            }
                        }
                        // Update saved version code
                        prefs.edit().putInt(process.getString(R.string.version_code), Globals.versionCode).apply();
                    }
                } catch (PackageManager.NameNotFoundException ignored) { }

                // Initialize databases:

                DatabaseListener listener = new DatabaseListener();
                // Only the first run in a process initializes the database; later mode-0 runs
                // reuse the static CloudDatabase.database.
                if (CloudDatabase.database == null) {
                    CloudDatabase.listener = listener;
                    CloudApp app = CloudApp.getInstance();
                    app.ensureActive();
                    String url = app.options.databaseUrl;
                    if (url == null) {
                        app.ensureActive();
                        if (app.options.projectId == null) {
                            throw new DatabaseSetupException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
                        }
                        StringBuilder builder = new StringBuilder("https://");
                        app.ensureActive();
                        url = StringHelper.concat(builder, app.options.projectId, "-default-rtdb.firebaseio.com");
                    }
                    DatabaseInstance database;
                    // Creating the database instance is serialized on the DatabaseInstance class.
                    synchronized (DatabaseInstance.class) {
                        if (TextUtils.isEmpty(url)) {
                            throw new DatabaseSetupException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
                        }
                        app.ensureActive();
                        DatabaseComponent component = (DatabaseComponent) app.components.get(DatabaseComponent.class);
                        Globals.checkNotNull(component, "Firebase Database component is not present.");
                        ParsedDatabaseUrl parsedUrl = UrlParser.parse(url);
                        // Only a root URL is accepted; a URL that includes a path is rejected
                        // before any instance is created.
                        if (!parsedUrl.path.isEmpty()) {
                            throw new DatabaseSetupException("Specified Database URL '" + url
                                    + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                                    + parsedUrl.path.toString());
                        }
                        database = component.get(parsedUrl.location);
                    }
                    // The instance is stored before it is opened, so a later run sees it as
                    // already set up.
                    CloudDatabase.database = database;
                    database.open();
                    // Listen to the connection state.
                    DatabaseNode connected = CloudDatabase.reference(".info/connected");
                    DatabaseListener connectionListener = new DatabaseListener();
                    QueryDescriptor query = new QueryDescriptor(connected.path, connected.params);
                    connected.addRegistration(new ValueListenerRegistration(connected.repo, connectionListener, query));
                }

                // Load current settings.
                Settings.loadSettings(process.getApplicationContext());

                // Mark the service as started and continue depending on the main status.
                AppState.setServiceStatus(ServiceStatus.Initialized, true);
                // Which of the two callbacks (codes 0 and 1) runs depends on whether the main
                // status is Initialized.
                AppState.mainStatus.DoActionOnStatus(MainStatus.Initialized,
                        new ServiceStartCallback(this, 0),
                        new ServiceStartCallback(this, 1));
                break;

            case 1:

                // (Re)start the handler thread.
                process.startHandler();
                break;

            default:

                // Stop the handler.
                process.stopHandler(process);
                break;
        }
    }
}
