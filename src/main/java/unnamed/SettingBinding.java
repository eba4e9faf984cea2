package unnamed;

import java.util.HashMap;

/**
 * A settings group that takes its values from a map, as the version check delivers them.
 */
public interface SettingBinding {
    void apply(HashMap map);
}
