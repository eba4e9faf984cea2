/*
 * Runs the startup sequence against Main with cloud settings: server values are applied and saved
 * once, the licence gate then stops the chain, and a raised minimum version brings up the
 * unsupported-version dialog, whose negative button finishes the activity.
 */
package com.pelverex.fitnessheartrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.CloudDatabase;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckCallbackTest {
    /**
     * Records whether the chain reached onDone; it stays false in both runs below.
     */
    private final boolean[] done = {false};

    private void check(Main main) {
        StartupSequence chain = new StartupSequence(main, null, 2);
        chain.onDone = () -> done[0] = true;
        // Any failing step fails the test at once instead of being passed over.
        chain.onError = () -> { throw new AssertionError("onError"); };
        chain.run();
    }

    @Test
    public void serverValuesAreAppliedAndSavedAndTooOldVersionExits() throws Exception {
        Main main = TestHost.start(300);
        // Kept so the test can show below that the check opens no new dialog while the licence
        // gate refuses.
        AlertDialog licence = ShadowAlertDialog.getLatestAlertDialog();
        check(main);
        assertEquals(Long.valueOf(128), Settings.General.Min_version);
        assertEquals(Long.valueOf(1), Settings.Report.Users);
        String saved = PreferenceManager.getDefaultSharedPreferences(main).getString(General.class.getName(), "");
        assertTrue(saved, saved.contains("\"Min_version\":128"));
        assertFalse("the licence gate (Native_A56) refuses", done[0]);
        assertEquals(licence, ShadowAlertDialog.getLatestAlertDialog());

        HashMap<String, Object> general = new HashMap<>();
        general.put("Min_version", 221);
        CloudDatabase.write(general, "settings/General");
        assertEquals("read once, not followed", Long.valueOf(128), Settings.General.Min_version);
        // This second run reads 221, above what the app accepts, so it stops at the
        // unsupported-version dialog.
        check(main);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.unsupported_version_title), shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the dialog's click handling run on the main looper before the activity is checked.
        TestHost.run(main, 200);
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
        assertFalse(done[0]);
    }
}
