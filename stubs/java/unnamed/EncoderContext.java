// Stand-in for the encoders library's ObjectEncoderContext: records each field and its value in
// the order they are added.
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EncoderContext {
    public final List<Map.Entry<Object, Object>> fields = new ArrayList<>();

    public EncoderContext add(Object field, Object value) {
        fields.add(new AbstractMap.SimpleImmutableEntry<>(field, value));
        return this;
    }
}
