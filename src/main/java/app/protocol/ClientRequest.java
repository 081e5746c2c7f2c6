/*
 * Holds the fields of one client request as a lite protobuf message, with static helpers that
 * write fields of a given instance directly. The dispatcher f answers the runtime's requests by
 * kind. It hands out field metadata, fresh instances, a builder, the shared default and a parser
 * created once. The shared default is built and registered when the class loads, before any of
 * these calls can run.
 */
package app.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.c0_2;
import util.StringFormatter;

public final class ClientRequest extends GeneratedMessageLite {
    public static final int ASC_FIELD_NUMBER = 19;
    public static final int CHANNEL_FIELD_NUMBER = 1;
    public static final int CURSOR_FIELD_NUMBER = 17;
    public static final int DATA_FIELD_NUMBER = 8;
    public static final int DELTA_FIELD_NUMBER = 12;
    public static final int EPOCH_FIELD_NUMBER = 6;
    public static final int FLAG_FIELD_NUMBER = 14;
    public static final int JOIN_LEAVE_FIELD_NUMBER = 11;
    public static final int LIMIT_FIELD_NUMBER = 18;
    public static final int OFFSET_FIELD_NUMBER = 7;
    /**
     * Written only inside the synchronized block of case 6 and declared volatile, so a thread that
     * sees it non-null also sees a fully built parser.
     */
    private static volatile Parser PARSER;
    public static final int PHASE_FIELD_NUMBER = 16;
    public static final int POSITIONED_FIELD_NUMBER = 9;
    public static final int RECOVERABLE_FIELD_NUMBER = 10;
    public static final int RECOVER_FIELD_NUMBER = 3;
    public static final int TF_FIELD_NUMBER = 13;
    public static final int TOKEN_FIELD_NUMBER = 2;
    public static final int TYPE_FIELD_NUMBER = 15;
    /**
     * Built before the static block below registers it; getDefaultInstance, newBuilder and cases
     * 2, 4 and 5 all hand out or wrap this one object.
     */
    private static final ClientRequest DEFAULT_INSTANCE = new ClientRequest();
    private boolean asc_;
    private int bitField0_;
    private boolean joinLeave_;
    private int limit_;
    private long offset_;
    private int phase_;
    private boolean positioned_;
    private boolean recover_;
    private boolean recoverable_;
    private TransportFrame tf_;
    private int type_;
    private String channel_ = "";
    private String token_ = "";
    private String epoch_ = "";
    private ByteString data_ = ByteString.EMPTY;
    private String delta_ = "";
    private long flag_;
    private String cursor_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(ClientRequest.class, DEFAULT_INSTANCE);
    }

    public static void clearDelta(ClientRequest clientRequest) {
        // Fails with NullPointerException on a null message.
        clientRequest.getClass();
        clientRequest.delta_ = "";
    }

    public static ClientRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ClientRequestBuilder newBuilder() {
        // The result of e on the default is cast, so it must be a ClientRequestBuilder or this
        // throws ClassCastException.
        return (ClientRequestBuilder) DEFAULT_INSTANCE.e();
    }

    public static void setChannel(ClientRequest clientRequest, String value) {
        clientRequest.getClass();
        // The value is checked before the write, so a null string throws NullPointerException and
        // channel_ keeps its old value.
        value.getClass();
        clientRequest.channel_ = value;
    }

    public static void setToken(ClientRequest clientRequest, String value) {
        clientRequest.getClass();
        value.getClass();
        clientRequest.token_ = value;
    }

    public static void enableRecover(ClientRequest clientRequest) {
        clientRequest.recover_ = true;
    }

    public static void setEpoch(ClientRequest clientRequest, String value) {
        clientRequest.getClass();
        value.getClass();
        clientRequest.epoch_ = value;
    }

    public static void setOffset(ClientRequest clientRequest, long offset) {
        clientRequest.offset_ = offset;
    }

    public static void clearPositioned(ClientRequest clientRequest) {
        clientRequest.positioned_ = false;
    }

    public static void clearRecoverable(ClientRequest clientRequest) {
        clientRequest.recoverable_ = false;
    }

    public static void clearJoinLeave(ClientRequest clientRequest) {
        clientRequest.joinLeave_ = false;
    }

    /**
     * Stores 1 whatever flag_ held before; it is the only method here that writes flag_.
     */
    public static void setFlagToOne(ClientRequest clientRequest) {
        clientRequest.flag_ = 1L;
    }

    @Override
    public final Object f(int method) {
        // Each kind returns one thing: 0 the byte 1, 1 null, 2 field metadata, 3 a new empty
        // message, 4 a builder over the default, 5 the default, 6 the parser; any other kind
        // throws.
        switch (StringFormatter.getMethodKind(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Entries are field names as strings, in ascending field-number order: channel_
                // (1), token_ (2), recover_ (3), epoch_ (6) and so on up to limit_ (18). A field
                // renamed without its string here no longer matches.
                Object[] objects = {"bitField0_", "channel_", "token_", "recover_", "epoch_", "offset_", "data_", "positioned_", "recoverable_", "joinLeave_", "delta_", "", "flag_", "type_", "phase_", "cursor_", "limit_", ""};
                ClientRequest message = DEFAULT_INSTANCE;
                return new RawMessageInfo(message, "", objects);
            case 3:
                return new ClientRequest();
            case 4:
                return new ClientRequestBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    // The second read under the class lock stops two threads that both saw null
                    // from each creating and publishing a parser.
                    synchronized (ClientRequest.class) {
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
