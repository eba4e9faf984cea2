/*
 * Runs as a started foreground service driven by the shared AppState.serviceStatus machine.
 * onCreate tries Initializing and Update tries Starting or Finalizing, each handing a
 * ServiceStartTask to TrySetStatusAndDoActionOnChange. startForeground creates the channel and
 * posts the ongoing notification; createHandler starts a background HandlerThread; startHandler,
 * which needs that handler, arms a one-minute repeating alarm and sends the first message;
 * stopHandler cancels the alarm, removes the notification, stops the service and reports
 * Finalized. onStartCommand ignores commands until the handler exists and then reacts only to
 * EXIT.
 */
package com.pelverex.fitnessheartrate;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Process;
import android.os.SystemClock;

import androidx.annotation.Keep;

import unnamed.ChannelCompat;
import unnamed.DeferredAction;
import unnamed.NotificationAction;
import unnamed.NotificationBuilder;
import unnamed.OreoCompat;
import unnamed.QueueId;
import unnamed.QueueListener;
import unnamed.StatusMachine;

@Keep
public class ServiceProcess extends Service implements QueueListener {
    private static final String CHANNEL = "fitnessheartrateSubs.channel.service.210";
    /**
     * Action of the alarm's PendingIntent; onStartCommand matches only EXIT, so a CHECK delivery
     * just returns START_STICKY.
     */
    private static final String CHECK = "fitnessheartrateSubs.check";
    /**
     * Set on the notification's Exit action; it is the one action onStartCommand acts on.
     */
    public static final String EXIT = "fitnessheartrateSubs.exit";
    /**
     * notify and startForeground both use this id, so one notification is replaced rather than two
     * shown.
     */
    private static final int ONGOING_NOTIFICATION_ID = 1;
    /**
     * Set by StartService; like CHECK it passes through onStartCommand with no extra work.
     */
    private static final String START = "fitnessheartrateSubs.start";
    private static final String THREAD = "fitnessheartrateSubs.thread";
    /**
     * Null until createHandler runs; onStartCommand treats null as not ready, and startHandler
     * dereferences it, so createHandler must run before startHandler.
     */
    private Handler handler = null;

    /**
     * intent is the exit request aimed at this service and intent2 opens Main; the notification
     * gets priority 4, no sound, and two actions.
     */
    private static Notification createNotification(ServiceProcess serviceProcess, Intent intent, Intent intent2) {
        NotificationBuilder notificationBuilder = new NotificationBuilder(serviceProcess, CHANNEL);
        notificationBuilder.notification.icon = R.drawable.notification_icon;
        notificationBuilder.contentTitle = NotificationBuilder.limitLength(serviceProcess.getString(R.string.app_name));
        notificationBuilder.contentText = NotificationBuilder.limitLength(serviceProcess.getString(R.string.is_running, serviceProcess.getString(R.string.app_name)));
        notificationBuilder.priority = 4;
        notificationBuilder.notification.sound = null;
        notificationBuilder.notification.audioStreamType = Notification.STREAM_DEFAULT;
        notificationBuilder.notification.audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
        // The body tap and the Open action are built from the same intent2 with request code 0, so
        // both launch Main the same way.
        notificationBuilder.contentIntent = PendingIntent.getActivity(serviceProcess, 0, intent2, PendingIntent.FLAG_IMMUTABLE);
        String openTitle = serviceProcess.getString(R.string.open_button);
        PendingIntent openIntent = PendingIntent.getActivity(serviceProcess, 0, intent2, PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.actions.add(new NotificationAction(R.drawable.ic_open, openTitle, openIntent));
        String exitTitle = serviceProcess.getString(R.string.exit_button);
        // Tapping Exit delivers intent to onStartCommand, which turns EXIT into DeferredAction(3).
        PendingIntent service = PendingIntent.getService(serviceProcess, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.actions.add(new NotificationAction(R.drawable.ic_exit, exitTitle, service));
        Notification notification = notificationBuilder.build();
        // This posts the notification before startForeground is called with it, under the same id.
        NotificationManager notificationManager = (NotificationManager) serviceProcess.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(ONGOING_NOTIFICATION_ID, notification);
        }
        return notification;
    }

    /**
     * The source argument is ignored. Starting is valid only from ShouldStart, and Finalizing
     * only from ShouldFinalize.
     */
    @Override
    public void Update(QueueId source) {
        StatusMachine status = AppState.serviceStatus;
        status.TrySetStatusAndDoActionOnChange(ServiceStatus.Starting, new ServiceStartTask(this, 1), false);
        status.TrySetStatusAndDoActionOnChange(ServiceStatus.Finalizing, new ServiceStartTask(this, 2), false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (handler == null) {
            return START_STICKY;
        }
        if (intent == null || intent.getAction() == null) {
            return START_STICKY;
        }
        String action = intent.getAction();
        if (action.equals(EXIT)) {
            // Exit is handed to AppState as DeferredAction(3) rather than stopping the service
            // here.
            AppState.runWhenStatusReady(new DeferredAction(3));
        }
        return START_STICKY;
    }

    /**
     * From Android O on, the service must be started as a foreground service and then call
     * startForeground soon after; older versions use plain startService.
     */
    public static void StartService(Context context) {
        Intent intent = new Intent(context, ServiceProcess.class);
        intent.setAction(START);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            OreoCompat.startForegroundService(context, intent);
        } else {
            context.startService(intent);
        }
    }

    final void createHandler() {
        // The thread is started before getLooper is called, since an unstarted HandlerThread has
        // no looper to give the handler.
        HandlerThread handlerThread = new HandlerThread(THREAD, Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        this.handler = new AnalyzerHandler(handlerThread.getLooper(), this);
    }

    /**
     * Both startTimer and stopTimer call this, building an equal CHECK intent each time so that
     * cancel can match the PendingIntent the alarm was set with.
     */
    private PendingIntent getServiceIntent() {
        Intent intent = new Intent(this, ServiceProcess.class);
        intent.setAction(CHECK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return OreoCompat.getForegroundService(this, intent);
        }
        return PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Notification channels exist only from Android O, so older versions skip this; the channel is
     * named from R.string.service and goes through the OreoCompat and ChannelCompat steps in this
     * order before being registered.
     */
    private static void initChannels(ServiceProcess service) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager)service.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                OreoCompat.prepareChannel();
                NotificationChannel notificationChannel = OreoCompat.createChannel(service.getString(R.string.service));
                ChannelCompat.applyOptions(notificationChannel);
                ChannelCompat.applyFlags(notificationChannel);
                OreoCompat.configureChannel(notificationChannel);
                OreoCompat.finalizeChannel(notificationChannel);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * On Android O and later a notification needs an existing channel, so initChannels runs before
     * the notification is built and shown.
     */
    final void startForeground() {
        Intent intent = new Intent(this, this.getClass());
        Intent intent2 = new Intent(this, Main.class);
        intent.setAction(EXIT);
        initChannels(this);
        this.startForeground(ONGOING_NOTIFICATION_ID, createNotification(this, intent, intent2));
    }

    /**
     * startHandler requires createHandler to have run; it sends one message with default fields to
     * the handler thread.
     */
    final void startHandler() {
        this.startTimer();
        this.handler.sendMessage(handler.obtainMessage());
    }

    private void startTimer() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // First fires at the current elapsed time and then every 60000 ms (one minute), waking
            // the device; since Android KitKat the system may batch repeating alarms, so timing is
            // inexact.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 60000L, this.getServiceIntent());
        }
    }

    /**
     * Undoes the start steps in order: alarm, foreground notification, the service itself; then it
     * reports Finalized and removes serviceProcess as the listener for QueueId.Service.
     */
    final void stopHandler(ServiceProcess serviceProcess) {
        stopTimer();
        // true removes the ongoing notification along with the foreground state.
        stopForeground(true);
        stopSelf();
        AppState.setServiceStatus(ServiceStatus.Finalized, true);
        AppState.messageBus.unregister(QueueId.Service, serviceProcess);
    }

    private void stopTimer() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(this.getServiceIntent());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only through start
        // commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Initializing is a valid change only from Finalized, the start state.
        AppState.serviceStatus.TrySetStatusAndDoActionOnChange(ServiceStatus.Initializing, new ServiceStartTask(this, 0), true);
    }
}
