// Stand-in for the encoders library's map entry field descriptors; a descriptor here is its
// field name.
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class FieldDescriptors {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
    public static final Object KEY_FIELD = "key";
    public static final Object VALUE_FIELD = "value";
}
