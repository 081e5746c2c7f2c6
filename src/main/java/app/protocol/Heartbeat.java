package app.protocol;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.c0_2;
import util.StringFormatter;

public final class Heartbeat extends GeneratedMessageLite {
    private static volatile Parser PARSER;
    private static final Heartbeat DEFAULT_INSTANCE = new Heartbeat();

    static {
        GeneratedMessageLite.registerDefaultInstance(Heartbeat.class, DEFAULT_INSTANCE);
    }

    public static Heartbeat getDefaultInstance() {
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
                Heartbeat message = DEFAULT_INSTANCE;
                return new RawMessageInfo(message, "\u0000\u0000", null);
            case 3:
                return new Heartbeat();
            case 4:
                return new TypedBuilderSupport(13);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Heartbeat.class) {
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
