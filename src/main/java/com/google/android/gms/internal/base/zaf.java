/*
 * Holds one CLIENT_TELEMETRY Feature at version 1 and an array of it.
 */
package com.google.android.gms.internal.base;

import unnamed.Feature;

public final class zaf {
    public static final Feature zaa = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] zab = {zaf.zaa};
}
