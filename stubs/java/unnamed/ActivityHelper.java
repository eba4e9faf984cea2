// Stand-in for the compat library's activity helper: the permission request of the framework.
package unnamed;

import android.app.Activity;

public final class ActivityHelper {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
