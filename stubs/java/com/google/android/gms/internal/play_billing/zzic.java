// Stand-in for the billing library's log message of a successful operation (protobuf lite
// there, a plain holder here): the operation and its details.
package com.google.android.gms.internal.play_billing;

public final class zzic {
    zzis details;
    int operation;

    public static zzib zzv() {
        return new zzib(new zzic());
    }

    @Override
    public final String toString() {
        return "success{operation=" + operation + ", " + details + "}";
    }
}
