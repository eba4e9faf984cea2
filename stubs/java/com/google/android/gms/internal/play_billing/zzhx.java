// Stand-in for the billing library's builder of zzhy (the failed operation log message).
package com.google.android.gms.internal.play_billing;

public final class zzhx {
    final zzhy message;

    zzhx(zzhy message) {
        this.message = message;
    }

    public final void zzi(zzie result) {
        message.result = result.message;
    }

    public final void zzj(zzis details) {
        message.details = details;
    }

    public final void zzk(int operation) {
        message.operation = operation;
    }

    public final zzhy zzc() {
        return message;
    }
}
