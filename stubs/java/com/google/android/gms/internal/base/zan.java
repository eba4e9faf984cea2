// Stand-in for the Play services platform version check: whether the running Android (13,
// TIRAMISU, or later) requires an export flag when a receiver is registered.
package com.google.android.gms.internal.base;

import android.os.Build;

public final class zan {
    public static boolean zaa() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
