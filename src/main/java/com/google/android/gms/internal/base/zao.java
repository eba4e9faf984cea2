/*
 * Registers a broadcast receiver: when zan.zaa() is true it uses the registerReceiver overload
 * that takes a flags argument, otherwise the two-argument one, and returns whatever
 * registerReceiver returns.
 */
package com.google.android.gms.internal.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.CompatBase;

public final class zao extends CompatBase {
    @Deprecated
    public static Intent zaa(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (zan.zaa()) {
            return context.registerReceiver(receiver, filter, zan.zaa() ? 2 : 0);
        } else {
            return context.registerReceiver(receiver, filter);
        }
    }
}
