// Stand-in for the billing library's log message of a failed operation (protobuf lite there,
// a plain holder here): the operation, its result and details.
package com.google.android.gms.internal.play_billing;

public final class zzhy {
    zzii result;
    zzis details;
    int operation;

    public static zzhx zzv() {
        return new zzhx(new zzhy());
    }

    @Override
    public final String toString() {
        return "failure{operation=" + operation + ", " + result + ", " + details + "}";
    }
}
