/*
 * Wraps a single bytes field, data_, as a lite protobuf message; the field starts as
 * ByteString.EMPTY and getData returns it as stored. Its f dispatcher works like the other
 * messages. It returns field metadata, new instances, a TypedBuilderSupport over the shared
 * default, the default itself, or a parser created on first use.
 */
package app.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.c0_2;
import util.StringFormatter;

public final class DataMessage extends GeneratedMessageLite {
    public static final int DATA_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final DataMessage DEFAULT_INSTANCE = new DataMessage();
    private ByteString data_ = ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(DataMessage.class, DEFAULT_INSTANCE);
    }

    public static DataMessage getDefaultInstance() {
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
                // Only one field name is listed, data_, matching DATA_FIELD_NUMBER 1.
                Object[] objects = {"data_"};
                DataMessage message = DEFAULT_INSTANCE;
                return new RawMessageInfo(message, "", objects);
            case 3:
                return new DataMessage();
            case 4:
                return new TypedBuilderSupport(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER creates the parser at most once,
                // even when several threads ask at the same time.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (DataMessage.class) {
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

    /**
     * Returns the stored bytes, or ByteString.EMPTY for a message never given data.
     */
    public final ByteString getData() {
        return this.data_;
    }
}
