/*
 * Serialization failure carrying only a message, with no cause or extra fields.
 */
package app.serialization;

public final class UnsupportedSerializationException extends SerializationException {
   public UnsupportedSerializationException(String message) {
      super(message);
   }
}
