// Stand-in for the billing library's iterable helpers.
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

public final class zzak {

    private zzak() {
    }

    /**
     * The first element of the iterable, or defaultValue when it is empty.
     */
    public static Object zza(Iterable iterable, Object defaultValue) {
        Iterator iterator = iterable.iterator();
        return iterator.hasNext() ? iterator.next() : defaultValue;
    }
}
