// Stand-in for the compat library's context helper: the permission check of the framework.
package unnamed;

import android.content.Context;

public final class ContextHelper {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
