/*
 * Reports required fields that were absent, keeping the field names and the type's serial name for
 * callers.
 */
package app.serialization;

import java.util.ArrayList;
import java.util.List;

import text.StringConcat;

public final class MissingFieldException extends SerializationException {
   public final List missingFields;
   public final String serialName;

   public MissingFieldException(String message, MissingFieldException cause, List missingFields, String serialName) {
      super(message, cause);
      this.missingFields = missingFields;
      this.serialName = serialName;
   }

   public MissingFieldException(String serialName, ArrayList missingFields) {
      // Exactly one field gets the singular message, and any other count, including zero, uses the
      // plural form. For example, fields [a, b] with serial name 'User' give "Fields [a, b] are
      // required for type with serial name 'User', but they were missing".
      this(missingFields.size() == 1
            ? StringConcat.concat(new StringBuilder("Field '"), (String)missingFields.get(0),
            "' is required for type with serial name '", serialName, "', but it was missing")
            : "Fields " + missingFields + " are required for type with serial name '" + serialName + "', but they were missing",
            null, missingFields, serialName);
   }
}
