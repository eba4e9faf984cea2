package unnamed;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Base of the settings groups. apply sets each field the group declares whose name is a key of
 * the map; numbers are converted to the field's type. Fields missing from the map keep their
 * value. A value that does not fit its field throws, and the fields before it stay set.
 */
public class SettingsGroup implements SettingBinding {

    public SettingsGroup() {
    }

    @Override
    public void apply(HashMap map) {
        for (Field field : getClass().getDeclaredFields()) {
            if (!map.containsKey(field.getName())) {
                continue;
            }
            field.setAccessible(true);
            try {
                field.set(this, convert(map.get(field.getName()), field.getType()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // Database numbers come as Long or Double whatever the field holds. Booleans and strings are
    // set as they are.
    private static Object convert(Object value, Class type) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Long.class) {
                return number.longValue();
            }
            if (type == Double.class) {
                return number.doubleValue();
            }
            if (type == Integer.class) {
                return number.intValue();
            }
        }
        return value;
    }
}
