// Stand-in for the billing library's log message of the event's details (protobuf lite there,
// a plain holder here): the kind of the details.
package com.google.android.gms.internal.play_billing;

public final class zzis {
    int type;

    public static zziq zzv() {
        return new zziq(new zzis());
    }

    @Override
    public final String toString() {
        return "details{type=" + type + "}";
    }
}
