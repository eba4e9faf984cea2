/*
 * Static native methods returning strings, booleans or a byte array, one taking a string; the
 * class keeps no state of its own.
 */
package wrapper;

public abstract class Native_WrapperJNI {
    public static final native String Native_A43();

    public static final native String Native_A45();

    public static final native String Native_A54();

    public static final native String Native_A55();

    public static final native boolean Native_A56();

    public static final native boolean Native_A58(String str);

    public static final native boolean Native_A59();

    public static final native byte[] Native_A41();
}
