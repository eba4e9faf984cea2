// Stand-in for the billing library's builder of zzis (the details log message).
package com.google.android.gms.internal.play_billing;

public final class zziq {
    final zzis message;

    zziq(zzis message) {
        this.message = message;
    }

    public final void zzi(int type) {
        message.type = type;
    }

    public final zzis zzc() {
        return message;
    }
}
