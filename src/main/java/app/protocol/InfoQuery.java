/*
 * Carries one nested ChannelInfo message as a lite protobuf message, together with bitField0_,
 * which is listed first in the field metadata. getInfo shields callers from an unset field by
 * falling back to ChannelInfo's default. The dispatcher f answers the runtime's requests for
 * metadata, new instances, a builder, the default and a parser built on first use.
 */
package app.protocol;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.c0_2;
import util.StringFormatter;

public final class InfoQuery extends GeneratedMessageLite {
    public static final int INFO_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final InfoQuery DEFAULT_INSTANCE = new InfoQuery();
    private int bitField0_;
    /**
     * Stays null until set; read it through getInfo, not directly.
     */
    private ChannelInfo info_;

    static {
        GeneratedMessageLite.registerDefaultInstance(InfoQuery.class, DEFAULT_INSTANCE);
    }

    public static InfoQuery getDefaultInstance() {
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
                Object[] objects = {"bitField0_", "info_"};
                InfoQuery infoQuery = DEFAULT_INSTANCE;
                return new RawMessageInfo(infoQuery, "", objects);
            case 3:
                return new InfoQuery();
            case 4:
                return new TypedBuilderSupport(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile field is read once into a local, so the common path takes no lock
                // and works with a stable reference.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (InfoQuery.class) {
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

    public final ChannelInfo getInfo() {
        ChannelInfo channelInfo = this.info_;
        // An unset info_ yields ChannelInfo's default instance, so callers get that object rather
        // than null.
        return channelInfo == null ? ChannelInfo.getDefaultInstance() : channelInfo;
    }
}
