/*
 * Defines a subscription result message with seventeen fields. These are the flags expires,
 * recoverable, recovered, positioned, wasRecovering and delta; the numbers ttl, offset, id, type,
 * phase and publishDebounce; the strings epoch and cursor; the byte field data; and two repeated
 * StreamItem lists, publications and state. The constructor starts both strings as empty and both
 * lists as the shared empty list. Getters expose the fields, while f returns the schema, new
 * instances, builders, the default instance or a lazily built parser by index.
 */
package app.protocol;

import com.google.protobuf.h1_2;
import com.google.protobuf.k1_2;
import com.google.protobuf.l1_2;

import util.StringFormatter;

public final class SubscribeResult extends com.google.protobuf.d0_2 {
   /**
    * Field numbers 4 and 5 are unused; the other seventeen run from 1 to 19.
    */
   public static final int CURSOR_FIELD_NUMBER = 17;
   private static final SubscribeResult DEFAULT_INSTANCE;
   public static final int DATA_FIELD_NUMBER = 11;
   public static final int DELTA_FIELD_NUMBER = 13;
   public static final int EPOCH_FIELD_NUMBER = 6;
   public static final int EXPIRES_FIELD_NUMBER = 1;
   public static final int ID_FIELD_NUMBER = 14;
   public static final int OFFSET_FIELD_NUMBER = 9;
   private static volatile h1_2 PARSER = null;
   public static final int PHASE_FIELD_NUMBER = 16;
   public static final int POSITIONED_FIELD_NUMBER = 10;
   public static final int PUBLICATIONS_FIELD_NUMBER = 7;
   public static final int PUBLISH_DEBOUNCE_FIELD_NUMBER = 19;
   public static final int RECOVERABLE_FIELD_NUMBER = 3;
   public static final int RECOVERED_FIELD_NUMBER = 8;
   public static final int STATE_FIELD_NUMBER = 18;
   public static final int TTL_FIELD_NUMBER = 2;
   public static final int TYPE_FIELD_NUMBER = 15;
   public static final int WAS_RECOVERING_FIELD_NUMBER = 12;
   private String cursor_;
   private com.google.protobuf.l_2 data_;
   private boolean delta_;
   private String epoch_;
   private boolean expires_;
   private long id_;
   private long offset_;
   private int phase_;
   private boolean positioned_;
   private com.google.protobuf.j0_2 publications_;
   private int publishDebounce_;
   private boolean recoverable_;
   private boolean recovered_;
   private com.google.protobuf.j0_2 state_;
   private int ttl_;
   private int type_;
   private boolean wasRecovering_;

   static {
      SubscribeResult defaultInstance = new SubscribeResult();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.d0_2.o(SubscribeResult.class, defaultInstance);
   }

   public SubscribeResult() {
      this.epoch_ = "";
      // Both repeated fields start with the same shared empty list instance k1_2.d, so neither is
      // null.
      k1_2 emptyList = k1_2.d;
      this.publications_ = emptyList;
      this.data_ = com.google.protobuf.l_2.b;
      this.cursor_ = "";
      this.state_ = emptyList;
   }

   public static SubscribeResult getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Returns the same object as getDefaultInstance.
    */
   public static SubscribeResult getSharedDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public final com.google.protobuf.l_2 getData() {
      return this.data_;
   }

   public final boolean isDelta() {
      return this.delta_;
   }

   public final String getEpoch() {
      return this.epoch_;
   }

   public final boolean isExpires() {
      return this.expires_;
   }

   public final long getId() {
      return this.id_;
   }

   public final long getOffset() {
      return this.offset_;
   }

   public final boolean isPositioned() {
      return this.positioned_;
   }

   /**
    * Counts the entries in the publications list; this is zero for a default message, whose list
    * is the shared empty one.
    */
   public final int getPublicationsCount() {
      return this.publications_.size();
   }

   public final com.google.protobuf.j0_2 getPublicationsList() {
      return this.publications_;
   }

   public final boolean isRecoverable() {
      return this.recoverable_;
   }

   public final int getTtl() {
      return this.ttl_;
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
            // Names appear in ascending field-number order, and each StreamItem.class entry
            // directly follows a repeated field to give its element type.
            Object[] objects = new Object[]{"expires_", "ttl_", "recoverable_", "epoch_", "publications_", StreamItem.class, "recovered_", "offset_", "positioned_", "data_", "wasRecovering_", "delta_", "", "type_", "phase_", "cursor_", "state_", StreamItem.class, "publishDebounce_"};
            return new l1_2(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new SubscribeResult();
         case 4:
            return new CommandBuilder(0);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Same double-checked locking as the other messages: only the first caller that finds
            // PARSER null under the lock creates the parser.
            h1_2 parser = PARSER;
            if (parser == null) {
               synchronized (SubscribeResult.class) {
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
