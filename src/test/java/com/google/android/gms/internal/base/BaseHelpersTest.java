/*
 * Checks two helpers on their own: that zao.zaa registers a receiver which then gets a matching
 * broadcast, and that a zam holds at most ten entries and drops the oldest once an eleventh is
 * put.
 */
package com.google.android.gms.internal.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.pelverex.fitnessheartrate.TestHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseHelpersTest {
    @Test
    public void zaoRegistersAReceiverThatGetsBroadcasts() throws Exception {
        TestHost.reset();
        Context context = RuntimeEnvironment.getApplication();
        List<String> got = new ArrayList<>();
        // The receiver records the action of each intent it gets, and the filter matches only the
        // action sent below.
        zao.zaa(context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                got.add(intent.getAction());
            }
        }, new IntentFilter("test.PING"));
        context.sendBroadcast(new Intent("test.PING"));
        // Robolectric delivers broadcasts through the main looper, so onReceive runs only when the
        // looper is idled, before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("test.PING"), got);
    }

    @Test
    public void zamEvictsPastTenEntries() throws Exception {
        TestHost.reset();
        zam cache = new zam();
        // Eleven puts with keys 0 to 10: the eleventh takes the size past ten, so key 0, put
        // first, is the one gone while key 10 stays.
        for (int i = 0; i <= 10; i++) cache.put(i, "v" + i);
        assertEquals(10, cache.size());
        assertNull(cache.get(0));
        assertEquals("v10", cache.get(10));
    }
}
