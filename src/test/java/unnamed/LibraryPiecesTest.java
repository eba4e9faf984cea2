/*
 * Exercises two library pieces on their own: a location callback reached through its proxy and
 * through a raw binder transaction, and the encoder that writes a map entry as key and value
 * fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.pelverex.fitnessheartrate.TestHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    @Test
    public void locationCallbacksCrossTheBinder() throws Exception {
        TestHost.reset();
        List<Object> got = new ArrayList<>();
        LocationCallbackStub stub = new LocationCallbackStub() {
            @Override
            public void onLocationResult(LocationResult result) {
                got.add(result.locations.get(0).getLatitude());
            }

            @Override
            public void onLocationAvailability(LocationAvailability availability) {
                got.add(availability.available);
            }
        };
        Location where = new Location("gps");
        where.setLatitude(52.5);
        // Calls made on the proxy must reach the matching stub methods in order, so got ends as
        // the latitude, then the availability.
        LocationCallbackInterface proxy = new LocationCallbackProxy(stub);
        proxy.onLocationResult(new LocationResult(List.of(where)));
        proxy.onLocationAvailability(new LocationAvailability(true));
        assertEquals(List.of(52.5, true), got);
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.location.ILocationCallback");
        // With the right interface token, call code 3 is not one the stub handles, so transact
        // returns false instead of throwing.
        assertFalse(stub.transact(3, data, null, 0));
    }

    @Test
    public void mapEntryEncoderWritesKeyThenValue() throws Exception {
        TestHost.reset();
        EncoderContext context = new EncoderContext();
        // Kind 1 encodes an entry as two fields, "key" then "value", in that order.
        new MapEntryEncoder(1).encode(Map.entry("k", 7), context);
        assertEquals(List.of(Map.entry("key", "k"), Map.entry("value", 7)), context.fields);
        // Kinds 0 and 2 refuse an entry with EncodingException; the shared context was already
        // checked above.
        for (int kind : new int[] {0, 2}) {
            assertThrows(EncodingException.class, () -> new MapEntryEncoder(kind).encode(Map.entry("k", 7), context));
        }
    }
}
