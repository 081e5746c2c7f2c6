/*
 * Pairs a string key_ with a long version_ in a lite protobuf message; the two start as an empty
 * string and 0. Unlike the other messages shown, it has no public getDefaultInstance, so outside
 * code reaches the shared default through case 5 of the public f. The dispatcher otherwise works
 * like the others, with a parser made once on first request.
 */
package app.protocol;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.c0_2;
import util.StringFormatter;

public final class KeyVersion extends GeneratedMessageLite {
    public static final int KEY_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    public static final int VERSION_FIELD_NUMBER = 2;
    private static final KeyVersion DEFAULT_INSTANCE = new KeyVersion();
    private String key_ = "";
    private long version_;

    static {
        GeneratedMessageLite.registerDefaultInstance(KeyVersion.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object f(int method) {
        switch (StringFormatter.getMethodKind(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // key_ comes before version_, following KEY_FIELD_NUMBER 1 and
                // VERSION_FIELD_NUMBER 2.
                Object[] objects = {"key_", "version_"};
                KeyVersion defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new KeyVersion();
            case 4:
                return new TypedBuilderSupport(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // No lock is taken once PARSER has been set.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyVersion.class) {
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
}
