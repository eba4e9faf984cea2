// Stand-in for the compat library's notification builder: the caller writes its fields and
// build() makes a platform Notification on the given channel from them.
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

public class NotificationBuilder {
    /**
     * The compat library cuts every text to this many characters.
     */
    private static final int MAX_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    /**
     * The caller writes icon, sound, audioStreamType and audioAttributes here; build() carries
     * them over.
     */
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public int priority;
    public PendingIntent contentIntent;
    public final ArrayList<NotificationAction> actions = new ArrayList<>();

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence limitLength(CharSequence text) {
        if (text != null && text.length() > MAX_LENGTH) {
            return text.subSequence(0, MAX_LENGTH);
        }
        return text;
    }

    public Notification build() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setPriority(priority)
                .setContentIntent(contentIntent)
                .setSound(notification.sound, notification.audioAttributes);
        for (NotificationAction action : actions) {
            builder.addAction(new Notification.Action.Builder(Icon.createWithResource(context, action.icon),
                    action.title, action.actionIntent).build());
        }
        Notification built = builder.build();
        built.audioStreamType = notification.audioStreamType;
        return built;
    }
}
