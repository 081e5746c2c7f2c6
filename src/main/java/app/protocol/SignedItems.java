/*
 * Defines a message with a string signature (field 1) and a repeated list of KeyVersion items
 * (field 2), and registers its default instance with the base class when the class loads. Every
 * generic operation is requested through f, which switches on the index after
 * StringFormatter.ordinal maps it.
 */
package app.protocol;

import com.google.protobuf.h1_2;
import com.google.protobuf.k1_2;
import com.google.protobuf.l1_2;

import util.StringFormatter;

public final class SignedItems extends com.google.protobuf.d0_2 {
   private static final SignedItems DEFAULT_INSTANCE;
   public static final int ITEMS_FIELD_NUMBER = 2;
   private static volatile h1_2 PARSER = null;
   public static final int SIGNATURE_FIELD_NUMBER = 1;
   /**
    * Starts as the shared empty list k1_2.d rather than null.
    */
   private com.google.protobuf.j0_2 items_ = k1_2.d;
   private String signature_ = "";

   static {
      SignedItems defaultInstance = new SignedItems();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.d0_2.o(SignedItems.class, defaultInstance);
   }

   // Dispatches the generated-message operations by their index.
   @Override
   public final Object f(int methodToInvoke) {
      switch (StringFormatter.ordinal(methodToInvoke)) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2:
            // Field names follow field-number order, and KeyVersion.class follows items_ to give
            // the element type of that repeated field.
            Object[] objects = new Object[]{"signature_", "items_", KeyVersion.class};
            return new l1_2(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new SignedItems();
         case 4:
            return new CommandBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Reads the volatile field once, then rechecks under the class lock, so only one
            // parser is created even with concurrent callers.
            h1_2 parser = PARSER;
            if (parser == null) {
               synchronized (SignedItems.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new com.google.protobuf.c0_2(0);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         default:
            throw new UnsupportedOperationException();
      }
   }
}
