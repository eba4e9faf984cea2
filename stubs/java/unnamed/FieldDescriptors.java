// Stand-in for the encoders library's map entry field descriptors; a descriptor here is its
// field name.
package unnamed;

public final class FieldDescriptors {
    public static final Object KEY_FIELD = "key";
    public static final Object VALUE_FIELD = "value";
}
