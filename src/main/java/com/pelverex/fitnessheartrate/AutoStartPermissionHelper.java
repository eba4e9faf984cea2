/*
 * Requests the permissions passed in one at a time, then offers a one-time auto-start dialog on
 * devices whose manufacturer maps to a known auto-start settings activity. Each permission entry
 * that is granted, or already null, is set to null. showAutoStartPrompt continues only once every
 * entry is null. When no prompt is needed or it cannot be shown, the manager clears
 * BaseMainActivity.permissionManager and runs onFinished. When the dialog is posted, the method
 * returns without finishing.
 */
package com.pelverex.fitnessheartrate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import unnamed.ActivityHelper;
import unnamed.AutoStartDialogListener;
import unnamed.ContextHelper;
import unnamed.PermissionManagerBase;

/**
 * Handles additional permissions and the auto-start setting that some
 * Chinese-manufactured Android devices need.
 */
public final class AutoStartPermissionHelper extends PermissionManagerBase {

    /**
     * The caller's array is stored by reference, and satisfied entries are set to null in place;
     * an all-null array means every permission has been handled.
     */
    public final String[] requestedPermissions;
    /**
     * Stops a second dialog from this instance. While this flag is true and AutoStartAsked is
     * false, showAutoStartPrompt returns without finishing.
     */
    public boolean autoStartPrompted;
    /**
     * Serializes checkPermissions, so concurrent calls cannot both issue a request or both reach
     * the prompt.
     */
    public final Object lock = new Object();

    public AutoStartPermissionHelper(Main activity, String[] permissions) {
        super(activity);
        requestedPermissions = permissions;
        autoStartPrompted = false; // Set when prompt dialog is displayed
    }

    /**
     * Lowercases Build.MANUFACTURER with the default locale and matches four manufacturers; any
     * other value yields null, which means no auto-start prompt.
     */
    public static ComponentName getAutoStartComponent() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        switch (manufacturer) {
            case "xiaomi":
                return new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
            case "letv":
                return new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
            case "oppo":
                return new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
            case "honor":
                return new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
        }
        return null;
    }

    /**
     * Requests the first permission not granted yet, as Android keeps one request open at a time;
     * each grant calls this again for the next. Then continues with the auto-start prompt.
     */
    @Override
    public void checkPermissions() {
        synchronized (lock) {
            for (int i = 0; i < requestedPermissions.length; ++i) {
                // The request code is the array index, so a later result can be matched to its
                // entry.
                if (requestedPermissions[i] == null || ContextHelper.checkSelfPermission((Context)activity,
                        requestedPermissions[i]) == PackageManager.PERMISSION_GRANTED)
                    requestedPermissions[i] = null;
                else {
                    ActivityHelper.requestPermissions((Activity)activity, new String[]{requestedPermissions[i]}, i);
                    break;
                }
            }
            // This returns at once while the permission request issued above is still open.
            showAutoStartPrompt();
        }
    }

    /**
     * Shows the auto-start dialog at most once, and only after every permission entry is null.
     */
    public void showAutoStartPrompt() {
        // wait until every requested permission has been answered
        for (String requestedPermission : requestedPermissions)
            if (requestedPermission != null) return;
        // True means nothing more will be shown, and the manager may finish.
        boolean allProcessed = false;
        try {
            if (!Settings.Application.AutoStartAsked) {
                if (!autoStartPrompted)
                {
                    // first check if AutoStart exists at all for the Chinese device manufacturer
                    ComponentName cn = getAutoStartComponent();
                    if (cn != null) {
                        Intent autoStartIntent = new Intent();
                        autoStartIntent.setComponent(cn);
                        // The component is used only if an activity actually resolves for it. If
                        // it does not, the question is recorded as asked, so the check is not
                        // repeated on later launches.
                        if (((Main)activity).getPackageManager().queryIntentActivities(
                                autoStartIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0)
                        {
                            autoStartPrompted = true;
                            Settings.Application.AutoStartNeeded = true;
                            Activity parent = (Activity)activity;
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(parent).
                                    setTitle(parent.getString(R.string.auto_start_title)).
                                    setMessage(parent.getString(R.string.auto_start_message, parent.getString(R.string.app_name))).
                                    setCancelable(false).
                                    setNegativeButton(parent.getString(R.string.ok_button),
                                            new AutoStartDialogListener(this, autoStartIntent));
                            // The dialog is built here but shown through UiUpdateTask on the main
                            // thread, because this can run after a permission callback on any
                            // thread.
                            UiHelper.runOnMainThread(new UiUpdateTask(parent, dialogBuilder));
                        }
                        else {
                            markAutoStartAsked();
                            allProcessed = true;
                        }
                    }
                    else {
                        markAutoStartAsked();
                        allProcessed = true;
                    }
                }
            }
            else allProcessed = true;
        } catch (Exception ignored) { allProcessed = true; }

        if (!allProcessed) return;
        BaseMainActivity.permissionManager = null;
        onFinished.run();
    }

    /**
     * Saves immediately, so the flag survives a restart before any other settings save.
     */
    public void markAutoStartAsked() {
        Settings.Application.AutoStartAsked = Boolean.TRUE;
        Settings.saveSettings((Context)activity);
    }
}
