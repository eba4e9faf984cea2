// Stand-in for the encoders library's ObjectEncoder: writes an object's fields to a context.
package unnamed;

import java.io.IOException;

public interface ObjectEncoder {
    void encode(Object obj, Object context) throws IOException;
}
