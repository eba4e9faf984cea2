package com.pelverex.fitnessheartrate;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: plays the Android host's part only. It creates Main and takes it through
 * create/start/resume, starts each service the app asks for, grants a permission request as a
 * user would, runs the main looper in real time for -Dseconds (default 20) and prints what the
 * screen shows as it changes. Not part of the test suite: run it with
 * mvn -q test -Dtest=Launcher -Dseconds=20 -Dmicrophone.file=signal.raw
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private final Map<String, String> shown = new HashMap<>();
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installProviders(app);
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).create().start().resume().visible();
        Main main = controller.get();
        long end = System.currentTimeMillis() + 1000L * Long.getLong("seconds", 20L);
        long last = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && !main.isFinishing()) {
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                show("service started: " + service.getComponent().getShortClassName() + " " + service.getAction());
                if (ServiceProcess.class.getName().equals(service.getComponent().getClassName())) {
                    Robolectric.buildService(ServiceProcess.class, service).create().startCommand(0, 1);
                }
            }
            ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                show("permission asked and granted: " + String.join(", ", request.requestedPermissions));
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            print(main);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        show("activity finishing: " + main.isFinishing());
    }

    /** Android creates the manifest's content providers at process start; Robolectric leaves it to the host. */
    static void installProviders(Application app) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    private void print(Main main) {
        TextView rate = main.findViewById(R.id.start_button);
        if (rate != null && rate.getVisibility() == TextView.VISIBLE) show("rate: " + rate.getText());
        TextView level = main.findViewById(R.id.decibel_graph_axis_labels);
        if (level != null) show("level: " + level.getText());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            ShadowAlertDialog d = shadowOf(dialog);
            show("dialog: " + d.getTitle() + " / " + d.getMessage());
        }
        NotificationManager nm = main.getSystemService(NotificationManager.class);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            StringBuilder actions = new StringBuilder();
            if (n.actions != null) for (Notification.Action a : n.actions) actions.append(" [").append(a.title).append("]");
            show("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT) + actions);
        }
    }

    private void show(String line) {
        String key = line.substring(0, line.indexOf(':'));
        if (line.equals(shown.put(key.startsWith("rate") || key.startsWith("level") ? key : line, line))) return;
        System.out.printf("%6.1f s  %s%n", (System.nanoTime() - START) / 1e9, line);
    }

    private static final long START = System.nanoTime();
}
