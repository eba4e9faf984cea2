// Stand-in for the cloud database library: its string helper.
package unnamed;

public final class StringHelper {

    private StringHelper() {
    }

    public static String concat(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
