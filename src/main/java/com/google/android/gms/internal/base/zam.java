/*
 * A SizedCache built with a fixed argument of 10; nothing else is overridden.
 */
package com.google.android.gms.internal.base;

import unnamed.SizedCache;

public final class zam extends SizedCache {
    public zam() {
        super(10);
    }
}
