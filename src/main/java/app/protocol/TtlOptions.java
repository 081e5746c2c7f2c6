/*
 * Holds expiry settings as a lite protobuf message: an expires flag, an int ttl_ and a list of
 * StreamItem entries. getDefaultInstance and getSharedDefault both return the same shared default.
 * The dispatcher f routes runtime requests to metadata, new instances, a TypedBuilderSupport, the
 * default, or a parser created on first use.
 */
package app.protocol;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.c0_2;
import com.google.protobuf.j0_2;
import com.google.protobuf.k1_2;
import util.StringFormatter;

public final class TtlOptions extends GeneratedMessageLite {
    public static final int EXPIRES_FIELD_NUMBER = 1;
    public static final int ITEMS_FIELD_NUMBER = 3;
    private static volatile Parser PARSER;
    public static final int TTL_FIELD_NUMBER = 2;
    private static final TtlOptions DEFAULT_INSTANCE = new TtlOptions();
    private boolean expires_;
    /**
     * Begins as k1_2.d, the same starting list object that SubscribeCommand's lists use.
     */
    private j0_2 items_ = k1_2.d;
    private int ttl_;

    static {
        GeneratedMessageLite.registerDefaultInstance(TtlOptions.class, DEFAULT_INSTANCE);
    }

    public static TtlOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Identical to getDefaultInstance: both return DEFAULT_INSTANCE.
     */
    public static TtlOptions getSharedDefault() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object f(int method) {
        switch (StringFormatter.getMethodKind(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // StreamItem.class follows items_, naming the element type of that list; the order
                // expires_, ttl_, items_ matches field numbers 1, 2 and 3.
                Object[] objects = {"expires_", "ttl_", "items_", StreamItem.class};
                TtlOptions defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new TtlOptions();
            case 4:
                return new TypedBuilderSupport(28);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // PARSER is read once outside the lock, and only a null result takes the
                // synchronized path.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TtlOptions.class) {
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

    public final boolean getExpires() {
        return this.expires_;
    }

    public final int getTtl() {
        // Zero for a message whose ttl was never set.
        return this.ttl_;
    }
}
