// Stand-in for the billing library's immutable list helpers.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class zzaf {

    private zzaf() {
    }

    /**
     * An unmodifiable copy of the collection, in its order.
     */
    public static List zzj(Collection collection) {
        return Collections.unmodifiableList(new ArrayList(collection));
    }

    /**
     * The empty list.
     */
    public static List zzk() {
        return Collections.emptyList();
    }
}
