/*
 * Defines a message with one string field, channel (field 1), which starts empty. Its default
 * instance is registered when the class loads, and both newBuilder and getDefaultInstance work
 * from that instance. f answers the generic message operations by index and creates the parser
 * lazily.
 */
package app.protocol;

import com.google.protobuf.h1_2;
import com.google.protobuf.l1_2;

import util.StringFormatter;

public final class SubscribeRequest extends com.google.protobuf.d0_2 {
   public static final int CHANNEL_FIELD_NUMBER = 1;
   private static final SubscribeRequest DEFAULT_INSTANCE;
   private static volatile h1_2 PARSER;
   private String channel_;

   static {
      SubscribeRequest defaultInstance = new SubscribeRequest();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.d0_2.o(SubscribeRequest.class, defaultInstance);
   }

   public SubscribeRequest() {
      this.channel_ = "";
   }

   /**
    * Mutates the given request in place; the two getClass calls act as null checks, so a null
    * request or channel throws NullPointerException before any assignment.
    */
   public static void setChannel(SubscribeRequest request, String channel) {
      request.getClass();
      channel.getClass();
      request.channel_ = channel;
   }

   public static DefaultBuilder newBuilder() {
      // The cast expects e() on the default instance to yield a DefaultBuilder, the same builder
      // type that case 4 of f creates.
      return (DefaultBuilder)DEFAULT_INSTANCE.e();
   }

   public static SubscribeRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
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
            Object[] objects = new Object[]{"channel_"};
            return new l1_2(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new SubscribeRequest();
         case 4:
            return new DefaultBuilder();
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Double-checked lazy creation: the volatile read and the locked recheck keep a single
            // shared parser.
            h1_2 parser = PARSER;
            if (parser == null) {
               synchronized (SubscribeRequest.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new com.google.protobuf.c0_2();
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
