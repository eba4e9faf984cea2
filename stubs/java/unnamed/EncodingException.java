// Stand-in for the encoders library's EncodingException: an unchecked error, as in the library.
package unnamed;

public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
