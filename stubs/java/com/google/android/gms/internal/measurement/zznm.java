// Stand-in for a Play services measurement flag: no flag service runs here, so the flag always
// reads its default, false.
package com.google.android.gms.internal.measurement;

public final class zznm {
    private static final Boolean DEFAULT = Boolean.FALSE;

    public static Object zzC() {
        return DEFAULT;
    }
}
