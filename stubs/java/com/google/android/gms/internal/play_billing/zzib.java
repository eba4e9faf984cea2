// Stand-in for the billing library's builder of zzic (the successful operation log message).
package com.google.android.gms.internal.play_billing;

public final class zzib {
    final zzic message;

    zzib(zzic message) {
        this.message = message;
    }

    public final void zzi(zzis details) {
        message.details = details;
    }

    public final void zzj(int operation) {
        message.operation = operation;
    }

    public final zzic zzc() {
        return message;
    }
}
