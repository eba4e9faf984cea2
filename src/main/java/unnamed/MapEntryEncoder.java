/*
 * Encodes a Map.Entry by writing its key and value as two fields into an EncoderContext, with the
 * behaviour picked by a number fixed at construction.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    /**
     * Only 1 encodes an entry; 0 and every other value throw EncodingException naming the class of
     * the object passed in.
     */
    public final int kind;

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.kind) {
            case 0:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                // Both casts assume kind 1 is only used with an entry and a context, and throw
                // ClassCastException otherwise.
                Map.Entry entry = (Map.Entry) obj;
                EncoderContext encoderContext = (EncoderContext) obj2;
                encoderContext.add(FieldDescriptors.KEY_FIELD, entry.getKey());
                encoderContext.add(FieldDescriptors.VALUE_FIELD, entry.getValue());
                return;
            default:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }

    public MapEntryEncoder(int i) {
        this.kind = i;
    }
}
