// Stand-in for the billing library's precondition helpers.
package com.google.android.gms.internal.play_billing;

public final class zzx {

    private zzx() {
    }

    /**
     * Returns the value; a null value throws a NullPointerException with the message.
     */
    public static Object zzc(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
