/*
 * Unchecked exception that carries a message and is an IllegalArgumentException.
 */
package app.serialization3;

public final class InvalidSerializerException extends IllegalArgumentException {
    public InvalidSerializerException(String str) {
        super(str);
    }
}
