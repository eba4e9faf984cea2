// Stand-in for the billing library's builder of zzii (the result log message).
package com.google.android.gms.internal.play_billing;

public final class zzie {
    final zzii message;

    zzie(zzii message) {
        this.message = message;
    }

    public final void zzk(int responseCode) {
        message.responseCode = responseCode;
    }

    public final void zzj(String debugMessage) {
        message.debugMessage = debugMessage;
    }

    public final void zzl(int reason) {
        message.reason = reason;
    }
}
