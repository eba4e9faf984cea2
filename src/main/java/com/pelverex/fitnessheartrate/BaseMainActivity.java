/*
 * Maps Android lifecycle callbacks onto AppState main-status transitions for the main screen, and
 * builds the options-menu dialogs that edit application settings. onCreate clears the Main message
 * queue, registers a MainController and then this activity on it, and queues a MeasurementDisplay
 * in the pending actions. Update is the QueueListener callback, and it moves the status machine
 * toward Stopping and then toward Starting. Permission results and onResume both feed the static
 * AutoStartPermissionHelper, which walks its requestedPermissions array one entry at a time.
 * onDestroy steps the status through its stop states, empties the queues and pending actions, and
 * then saves settings.
 */
package com.pelverex.fitnessheartrate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import unnamed.BaseActivity;
import unnamed.CrashHandler;
import unnamed.DeferredAction;
import unnamed.DialogAction;
import unnamed.MainAction;
import unnamed.MeasurementDisplay;
import unnamed.MessageBus;
import unnamed.ContextHelper;
import unnamed.QueueId;
import unnamed.QueueListener;
import unnamed.SeekBarBuilder;
import unnamed.SeekBarParams;
import unnamed.StatusAction;
import unnamed.StatusMachine;
import unnamed.TickSeekBar;
import unnamed.Util;

public abstract class BaseMainActivity extends BaseActivity implements QueueListener {

    /**
     * Set in onCreate. onCreateOptionsMenu and onOptionsItemSelected both go through it.
     */
    public OptionsMenuHelper menuController;
    /**
     * Static, so it is shared across activity instances. Every use below checks it for null first,
     * and handlePermissionResult holds its lock while working.
     */
    public static AutoStartPermissionHelper permissionManager;

    public MainController listener;

    @Override
    public final void Update(final QueueId queue) {

        // Stopping is tried before Starting. Each MainAction runs only if its status actually
        // changes.
        final StatusMachine s = AppState.mainStatus;
        final StatusAction finishAction = new StatusAction();
        finishAction.action = new MainAction(this, 1);
        finishAction.active = true;
        s.TrySetStatusAndDoActionOnChange(MainStatus.Stopping, finishAction, false);

        final StatusAction startAction = new StatusAction();
        startAction.action = new MainAction(this, 0);
        startAction.active = true;
        s.TrySetStatusAndDoActionOnChange(MainStatus.Starting, startAction, false);
    }

    /**
     * Runs under the helper's lock. An out-of-range id or an already-cleared entry just continues
     * the prompt. A denied permission shows an alert. A granted one is nulled, then the next
     * permission is asked for, or the prompt continues.
     */
    public final void handlePermissionResult(int id, String[] permissions, int[] grantResults) {
        // Android's default handling runs first, and the helper's bookkeeping follows.
        super.onRequestPermissionsResult(id, permissions, grantResults);
        if (permissionManager != null) {
            synchronized (permissionManager.lock) {
                // The request code doubles as the index into requestedPermissions, so a code past
                // its end cannot be looked up and only continues the prompt.
                if (id < permissionManager.requestedPermissions.length) {
                    final String permissionName = permissionManager.requestedPermissions[id];
                    if (permissionName != null) {
                        if (ContextHelper.checkSelfPermission((Context) permissionManager.activity, permissionName) != PackageManager.PERMISSION_GRANTED) {
                            UiHelper.showAlertDialog((Activity) permissionManager.activity, R.string.permissions_not_granted_title, R.string.permission_not_granted_message, new DialogAction(permissionManager, 1));
                        } else {
                            // Clearing the entry marks that permission as done, so a repeated
                            // result for the same code takes the already-cleared branch.
                            permissionManager.requestedPermissions[id] = null;
                            permissionManager.checkPermissions();
                        }
                    } else {
                        permissionManager.showAutoStartPrompt();
                    }
                } else {
                    permissionManager.showAutoStartPrompt();
                }
            }
        }
    }

    public final void refreshPermissions() {
        // This is the only place onResume reaches super.onResume, because onResume calls this
        // method instead of its superclass. Android requires that super call, so dropping either
        // call breaks resume.
        super.onResume();
        if (BaseMainActivity.permissionManager != null) {
            permissionManager.showAutoStartPrompt();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        menuController = new OptionsMenuHelper((Main) this);
        // The handler is set on the thread running onCreate, not as the process-wide default.
        Thread.currentThread().setUncaughtExceptionHandler(new CrashHandler());

        listener = new MainController((Main) this);
        final MessageBus messageBus = AppState.messageBus;
        final QueueId q = QueueId.Main;
        // The Main queue is emptied before the two registrations, so the controller is registered
        // first and the activity second.
        messageBus.clear(q);
        messageBus.register(q, listener);
        messageBus.register(q, (Main) this);

        // The display is only queued here. Its views are built the first time a UiUpdateTask of
        // kind 0 runs with it.
        final MeasurementDisplay initMainUI = new MeasurementDisplay((Main) this);
        // Every shown access to pendingActions takes pendingActionsLock.
        synchronized (AppState.pendingActionsLock) {
            AppState.pendingActions.add(initMainUI);
        }
        AppState.setMainStatus(MainStatus.Initialized, true, true);
        // MainAction 2 or 3 runs depending on whether the service is Finalized.
        AppState.serviceStatus.DoActionOnStatus(ServiceStatus.Finalized, new MainAction(this, 2), new MainAction(this, 3));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the menu show even when the helper inflated nothing because
        // menuReady is still false.
        final OptionsMenuHelper r = this.menuController;
        r.inflateMenu(menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        final MessageBus messageBus = AppState.messageBus;
        final QueueId event = QueueId.Main;
        messageBus.unregister(event, this);
        // The status is stepped through Paused, ShouldStop, Stopping and Stopped in that order,
        // rather than set straight to Stopped.
        AppState.setMainStatus(MainStatus.Paused, false, true);
        AppState.setMainStatus(MainStatus.ShouldStop, false, true);
        AppState.setMainStatus(MainStatus.Stopping, false, true);
        AppState.setMainStatus(MainStatus.Stopped, false, true);
        // The three queues and the pending actions are emptied before settings are saved and
        // before super.onDestroy. The pending actions use the same lock as in onCreate.
        messageBus.clear(event);
        messageBus.clear(QueueId.Listener);
        messageBus.clear(QueueId.Analyzer);
        synchronized (AppState.pendingActionsLock) {
            AppState.pendingActions.clear();
        }
        Settings.saveSettings(this);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final OptionsMenuHelper r = this.menuController;
        // Set by each branch that handles the item. Otherwise the superclass decides.
        boolean handled = false;

        final Main activity = r.activity;

        final AlertDialog.Builder dialogBuilder;
        if (item.getItemId() == R.id.heart_rate_visibility_timeout) {
            dialogBuilder = new AlertDialog.Builder(activity);
            final AlertDialog.Builder timeoutBuilder = dialogBuilder.setTitle(R.string.heart_rate_visibility_timeout);
            // The stored timeout is used directly as the list position. RefreshOptionListener
            // option 0 writes the chosen position back unchanged, so the checked row matches.
            final int index = (int) Settings.Application.HeartRateVisibilityTimeout.longValue();
            final RefreshOptionListener refreshOptionListener = new RefreshOptionListener(activity, 0);
            timeoutBuilder.setSingleChoiceItems(R.array.tone_visibility_timeouts, index, refreshOptionListener).show();
            handled = true;
        } else if (item.getItemId() == R.id.refresh_rate) {
            dialogBuilder = new AlertDialog.Builder(activity);
            final AlertDialog.Builder refreshRateBuilder = dialogBuilder.setTitle(R.string.refresh_rate);
            // Skip is stored in hundreds: 300 gives index 2, and RefreshOptionListener turns
            // choice 2 back into (2+1)*100 = 300.
            final int refreshRateIndex = (int) Settings.Application.Skip.longValue() / 100 - 1;
            final RefreshOptionListener refreshRateListener = new RefreshOptionListener(activity, 1);
            refreshRateBuilder.setSingleChoiceItems(R.array.refresh_rates, refreshRateIndex, refreshRateListener).show();
            handled = true;
        } else if (item.getItemId() == R.id.sensitivity) {
            final SeekBarBuilder seekBarBuilder = new SeekBarBuilder(activity);
            final SeekBarParams params = seekBarBuilder.params;

            // The bar runs from -80 to -40 and shows the sensitivity negated, so a stored 60 sits
            // at -60, the middle tick. With 9 ticks over a span of 40, the ticks are 5 apart.
            params.min = -80.0f;
            params.max = -40.0f;
            params.progress = -Settings.Application.Sensitivity;
            params.tickCount = 9;

            params.seekSmoothly = false;
            params.showTickText = true;
            params.indicatorType = 3;

            // There is one label per tick, with blanks between them, so labels appear at -80, -70,
            // -60, -50 and -40.
            final CharSequence[] texts = new CharSequence[9];
            texts[0] = "MIN";
            texts[1] = "";
            texts[2] = "-50%";
            texts[3] = "";
            texts[4] = "0";
            texts[5] = "";
            texts[6] = "50%";
            texts[7] = "";
            texts[8] = "MAX";
            params.tickTexts = texts;

            // 12dp converted to a rounded sp value for the tick texts
            int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0F, activity.getResources().getDisplayMetrics());
            // The pixel size is divided by scaledDensity and rounded by adding 0.5 before
            // truncation: 24 px at scaledDensity 2 gives 12.
            params.tickTextSize = Util.spToPx(params.context, (int) (textSize / activity.getResources().getDisplayMetrics().scaledDensity + 0.5F));


            params.minTickOffset = Util.dpToPx(params.context, 4);
            params.maxTickOffset = Util.dpToPx(params.context, 4);
            params.thumbSize = Util.dpToPx(params.context, 12);

            params.tickMarksType = 2;
            params.tickMarksSize = Util.dpToPx(params.context, 16);

            params.tickTextColor = Color.WHITE;
            params.thumbColor = Color.WHITE;
            params.tickMarksColor = Color.GREEN;
            params.trackBackgroundColor = Color.WHITE;
            params.trackProgressColor = Color.WHITE;

            final TickSeekBar seekBar = new TickSeekBar(seekBarBuilder);
            seekBar.setPadding(UiHelper.dpToPx(activity, 16), UiHelper.dpToPx(activity, 16), UiHelper.dpToPx(activity, 16), UiHelper.dpToPx(activity, 16));
            final AlertDialog.Builder setView = new AlertDialog.Builder(activity).setTitle(R.string.sensitivity).setView(seekBar);
            final String save_button = activity.getString(R.string.save_button);

            // The listener keeps the seek bar so that on Save it can read the final progress.
            final SensitivityListener sensitivityListener = new SensitivityListener(activity, seekBar);
            setView.setPositiveButton(save_button, sensitivityListener).show();
            handled = true;
        } else {

            final int id = item.getItemId();

            if (id == R.id.auto_start) {
                final Intent valueIntent = new Intent().setComponent(AutoStartPermissionHelper.getAutoStartComponent());
                activity.startActivity(valueIntent);
                handled = true;
            } else if (id == R.id.exit) {
                // Exit does not finish the activity here. It hands DeferredAction 3 to
                // AppState.runWhenStatusReady.
                AppState.runWhenStatusReady(new DeferredAction(3));
                handled = true;
            }
        }
        // Items no branch handled fall through to the superclass, and its answer is returned.
        if (handled || super.onOptionsItemSelected(item)) {
            return true;
        }

        return false;
    }

    @Override
    public final void onRequestPermissionsResult(int id, String[] permissions, int[] grantResults) {
        // Delegates, so the permission logic that runs under the lock lives in one method.
        handlePermissionResult(id, permissions, grantResults);
    }

    @Override
    public final boolean onMenuOpened(int featureId, Menu menu) {
        // Opening the menu sets Paused like onPause and onStop. Closing it sets Running like
        // onResume.
        AppState.setMainStatus(MainStatus.Paused, false, true);
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public final void onPanelClosed(int featureId, Menu menu) {
        AppState.setMainStatus(MainStatus.Running, false, true);
        super.onPanelClosed(featureId, menu);
    }


    @Override
    public final void onPause() {
        AppState.setMainStatus(MainStatus.Paused, false, true);
        super.onPause();
    }

    @Override
    public final void onResume() {
        AppState.setMainStatus(MainStatus.Running, false, true);
        // super.onResume runs inside refreshPermissions, after the status is already Running.
        refreshPermissions();
    }

    @Override
    public final void onStop() {
        AppState.setMainStatus(MainStatus.Paused, false, true);
        super.onStop();
    }
}
