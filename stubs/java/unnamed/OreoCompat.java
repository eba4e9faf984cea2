// Stand-in for the compat library's API 26 helpers: foreground service starts and the service's
// notification channel.
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class OreoCompat {
    /**
     * The id of the channel ServiceProcess posts its notification on (its private CHANNEL).
     */
    private static final String CHANNEL_ID = "fitnessheartrateSubs.channel.service.210";

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    /**
     * Request code 0 and FLAG_IMMUTABLE, as ServiceProcess uses below API 26.
     */
    public static PendingIntent getForegroundService(Context context, Intent intent) {
        return PendingIntent.getForegroundService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    public static void prepareChannel() {
        // Channels exist on every API level this runs on, so there is nothing to prepare.
    }

    public static NotificationChannel createChannel(String name) {
        return new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void configureChannel(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void finalizeChannel(NotificationChannel channel) {
        // The channel is complete once its sound, lights and vibration are set.
    }
}
