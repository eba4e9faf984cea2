// Stand-in for the compat library's channel setters: the service channel makes no sound and
// shows no light.
package unnamed;

import android.app.NotificationChannel;

public final class ChannelCompat {
    /**
     * No sound, as the notification itself sets a null sound.
     */
    public static void applyOptions(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    public static void applyFlags(NotificationChannel channel) {
        channel.enableLights(false);
    }
}
