package com.pelverex.fitnessheartrate;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: plays the Android host's part only. It creates Main and takes it through
 * create/start/resume, starts each service the app asks for, grants a permission request as a
 * user would, runs the main looper in real time for -Dseconds (default 20) and prints what the
 * screen shows as it changes. Not part of the test suite: run it with
 * mvn -q test -Dtest=Launcher -Dseconds=20 -Dmicrophone.file=signal.raw
 * With -Dbehind.gate=true it is a try begun behind the licence gate: when the licence dialog
 * shows, it runs what the passed licence and version checks would (TestHost.passGates).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private final Map<String, String> shown = new HashMap<>();

    @Test
    public void run() throws Exception {
        Main main = TestHost.start(0);
        show("screen: " + main.getLocalClassName() + " \"" + main.getTitle() + "\"");
        boolean behind = Boolean.getBoolean("behind.gate");
        long end = System.currentTimeMillis() + 1000L * Long.getLong("seconds", 20L);
        while (System.currentTimeMillis() < end && !main.isFinishing()) {
            print(main);
            if (behind && ShadowAlertDialog.getLatestAlertDialog() != null) {
                behind = false;
                show("try: begun behind the licence gate");
                TestHost.passGates(main);
            }
            TestHost.run(main, 50);
        }
        show("activity: finishing " + main.isFinishing());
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
