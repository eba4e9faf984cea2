/*
 * Checks SettingsGroup.apply, which copies a map of values onto a group's fields and converts
 * numbers to each field's boxed type.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.pelverex.fitnessheartrate.TestHost;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsGroupTest {
    static class Group extends SettingsGroup {
        Long whole = 1L;
        Double real = 1.0;
        Integer small = 1;
        Boolean flag = false;
        String text = "a";
    }

    @Test
    public void applyConvertsNumbersToFieldTypesAndIgnoresUnknownKeys() throws Exception {
        TestHost.reset();
        HashMap<String, Object> map = new HashMap<>();
        // The types are crossed: a Double goes into the Long field, and Longs go into the Double
        // and Integer fields. "unknown" has no field and must be skipped without error.
        map.put("whole", 2.0);
        map.put("real", 3L);
        map.put("small", 4L);
        map.put("flag", true);
        map.put("unknown", 5L);
        Group group = new Group();
        group.apply(map);
        assertEquals(Long.valueOf(2), group.whole);
        assertEquals(Double.valueOf(3), group.real);
        assertEquals(Integer.valueOf(4), group.small);
        assertEquals(true, group.flag);
        // text had no key in the map, so it keeps its default.
        assertEquals("a", group.text);
    }
}
