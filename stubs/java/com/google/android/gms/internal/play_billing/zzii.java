// Stand-in for the billing library's log message of a billing result (protobuf lite there,
// a plain holder here): response code, debug message and the reason of the failure.
package com.google.android.gms.internal.play_billing;

public final class zzii {
    int responseCode;
    String debugMessage;
    int reason;

    public static zzie zzv() {
        return new zzie(new zzii());
    }

    @Override
    public final String toString() {
        return "result{responseCode=" + responseCode + ", debugMessage=" + debugMessage
                + ", reason=" + reason + "}";
    }
}
