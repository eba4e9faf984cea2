/*
 * Handles the version-check response. Each child entry is applied to the annotated setting field
 * of the same name, settings are saved, and then the VersionCheckTask either continues or an
 * unsupported-version failure is reported. Continuing needs a response with children, a settings
 * version of at least Min_version and a true result from Native_A56. The activity and
 * serviceProcess fields choose where settings are saved and whether a dialog can be shown, and
 * every path ends by clearing them. A cancelled request goes straight to the failure handling.
 */
package com.pelverex.fitnessheartrate;

import android.content.ContextWrapper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import unnamed.AppInfo;
import unnamed.ChildIterable;
import unnamed.DataError;
import unnamed.DataListener;
import unnamed.DialogAction;
import unnamed.SettingBinding;
import unnamed.Snapshot;
import unnamed.VersionCheckTask;

import wrapper.Native_WrapperJNI;

public final class VersionCheckCallback implements DataListener {
    public final VersionCheckTask coordinator;
    public Main activity;
    public ServiceProcess serviceProcess;

    public VersionCheckCallback(VersionCheckTask coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public final void onData(Snapshot response) {
        // Maps each annotated field's name to its binding, so response keys are matched by field
        // name.
        HashMap rs = new HashMap<>();
        for (final Map.Entry kv : (Set<Map.Entry>) UiHelper.getAnnotatedSettingFields().entrySet()) {
            rs.put(((Field) kv.getKey()).getName(), kv.getValue());
        }

        ChildIterable children = new ChildIterable(response, response.node.iterator());
        // A response with no children skips straight to the failure handling below.
        if (children.iterator().hasNext()) {
            Iterator<Snapshot> childIterator = children.iterator();
            while (childIterator.hasNext()) {
                Snapshot next = childIterator.next();
                // A child whose key matches no field, or whose value is not a map, throws here and
                // is skipped. The remaining children are still applied.
                try {
                    ((SettingBinding) rs.get(next.reference.getKey())).apply((HashMap) next.node.content.getValue());
                } catch (Exception ignored) {
                }
            }

            ContextWrapper context = activity;
            // Saved through the activity when there is one, otherwise through the service.
            Settings.saveSettings(context == null ? serviceProcess : context);

            if (AppInfo.settingsVersion >= Settings.General.Min_version) {
                // If the native check returns false, the callback returns without continuing and
                // without showing the failure dialog.
                if (Native_WrapperJNI.Native_A56()) {
                    // start the remaining initialization only once
                    synchronized (coordinator.lock) {
                        if (!coordinator.started) {
                            coordinator.started = true;
                            coordinator.onDone.run();
                        }
                    }
                }

                activity = null;
                serviceProcess = null;
                return;
            }
        }

        // Reached for a response with no children or for a settings version below Min_version.
        Main failedActivity = activity;
        if (failedActivity != null) {
            UiHelper.showAlertDialog(failedActivity, R.string.unsupported_version_title,
                    R.string.unsupported_version_message, new DialogAction(coordinator, 0));
        } else {
            // With no activity there is nowhere to show the dialog, so ShouldStop is set instead.
            AppState.setMainStatus(MainStatus.ShouldStop, true, true);
        }
        activity = null;
        serviceProcess = null;
    }

    @Override
    public final void onCancelled(DataError error) {
        // Same failure handling as an unsupported version in onData.
        Main failedActivity = activity;
        if (failedActivity != null) {
            UiHelper.showAlertDialog(failedActivity, R.string.unsupported_version_title,
                    R.string.unsupported_version_message, new DialogAction(coordinator, 0));
        } else {
            AppState.setMainStatus(MainStatus.ShouldStop, true, true);
        }
        activity = null;
        serviceProcess = null;
    }
}
