/*
 * Builds a subscribe command as a lite protobuf message: a channel, a token, an integer type and
 * two lists, track_ and untrack_. setChannel and setToken write straight into a given message
 * after null-checking both arguments. newBuilder obtains a SubscribeCommandBuilder from the shared
 * default. The dispatcher f supplies field metadata, new instances, a builder, the default and a
 * parser made once.
 */
package app.protocol;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.c0_2;
import com.google.protobuf.j0_2;
import com.google.protobuf.k1_2;
import util.StringFormatter;

public final class SubscribeCommand extends GeneratedMessageLite {
    public static final int CHANNEL_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    public static final int TOKEN_FIELD_NUMBER = 2;
    public static final int TRACK_FIELD_NUMBER = 4;
    public static final int TYPE_FIELD_NUMBER = 3;
    public static final int UNTRACK_FIELD_NUMBER = 5;
    private static final SubscribeCommand DEFAULT_INSTANCE = new SubscribeCommand();
    private String channel_ = "";
    private String token_ = "";
    private int type_;
    private j0_2 track_ = k1_2.d;
    /**
     * Initialized to the same object track_ holds, so both lists begin as k1_2.d.
     */
    private j0_2 untrack_ = track_;

    static {
        GeneratedMessageLite.registerDefaultInstance(SubscribeCommand.class, DEFAULT_INSTANCE);
    }

    public static SubscribeCommand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setChannel(SubscribeCommand message, String value) {
        message.getClass();
        // A null value throws NullPointerException here and leaves channel_ unchanged.
        value.getClass();
        message.channel_ = value;
    }

    public static void setToken(SubscribeCommand message, String value) {
        message.getClass();
        value.getClass();
        message.token_ = value;
    }

    public static SubscribeCommandBuilder newBuilder() {
        // Throws ClassCastException unless e on the default returns a SubscribeCommandBuilder.
        return (SubscribeCommandBuilder) DEFAULT_INSTANCE.e();
    }

    @Override
    public final Object f(int method) {
        switch (StringFormatter.getMethodKind(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // SignedItems.class directly follows track_, giving that list its element type;
                // untrack_ has no class entry after it.
                Object[] objects = {"channel_", "token_", "type_", "track_", SignedItems.class, "untrack_"};
                SubscribeCommand defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new SubscribeCommand();
            case 4:
                // Unlike the other messages shown, this builder is constructed with no argument
                // instead of the default instance.
                return new SubscribeCommandBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (SubscribeCommand.class) {
                        Parser newParser = PARSER;
                        parser = newParser;
                        if (newParser == null) {
                            Parser defaultInstanceBasedParser = new c0_2();
                            PARSER = defaultInstanceBasedParser;
                            parser = defaultInstanceBasedParser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
