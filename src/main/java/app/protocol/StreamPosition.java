/*
 * Records a stream position as a lite protobuf message. It holds whether the position is
 * recoverable and positioned, an epoch string, a long offset and a bytes payload. Getters return
 * the fields as stored, with no fallback since none of them is a nested message. The dispatcher f
 * supplies metadata, new instances, a builder, the shared default and a lazily created parser.
 */
package app.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.c0_2;
import util.StringFormatter;

public final class StreamPosition extends GeneratedMessageLite {
    public static final int DATA_FIELD_NUMBER = 7;
    public static final int EPOCH_FIELD_NUMBER = 4;
    public static final int OFFSET_FIELD_NUMBER = 5;
    private static volatile Parser PARSER;
    public static final int POSITIONED_FIELD_NUMBER = 6;
    public static final int RECOVERABLE_FIELD_NUMBER = 1;
    private static final StreamPosition DEFAULT_INSTANCE = new StreamPosition();
    private ByteString data_ = ByteString.EMPTY;
    private String epoch_ = "";
    private long offset_;
    private boolean positioned_;
    private boolean recoverable_;

    static {
        GeneratedMessageLite.registerDefaultInstance(StreamPosition.class, DEFAULT_INSTANCE);
    }

    public static StreamPosition getDefaultInstance() {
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
                // Listed by ascending field number rather than declaration order: recoverable_
                // (1), epoch_ (4), offset_ (5), positioned_ (6), data_ (7).
                Object[] objects = {"recoverable_", "epoch_", "offset_", "positioned_", "data_"};
                StreamPosition streamPosition = DEFAULT_INSTANCE;
                return new RawMessageInfo(streamPosition, "", objects);
            case 3:
                return new StreamPosition();
            case 4:
                return new TypedBuilderSupport(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                // The null check is repeated inside the lock because another thread may have set
                // PARSER between the two reads.
                if (parser == null) {
                    synchronized (StreamPosition.class) {
                        Parser newParser = PARSER;
                        parser = newParser;
                        if (newParser == null) {
                            Parser defaultInstanceBasedParser = new c0_2(0);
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

    public final ByteString getData() {
        return this.data_;
    }

    /**
     * Empty string for a message whose epoch was never set.
     */
    public final String getEpoch() {
        return this.epoch_;
    }

    /**
     * Zero when unset; the field is a long, so offsets beyond the int range are kept.
     */
    public final long getOffset() {
        return this.offset_;
    }

    /**
     * A primitive boolean, so an unset field reads as false.
     */
    public final boolean isPositioned() {
        return this.positioned_;
    }

    public final boolean isRecoverable() {
        return this.recoverable_;
    }
}
