package app.protocol;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.b0_2;

public final class CommandBuilder extends b0_2 {
    // Kind 3 builds on ProtoDefaults, every other kind on SubscribeResult.
    public CommandBuilder(int kind) {
        super(kind == 3 ? ProtoDefaults.getDefaultInstance() : SubscribeResult.getDefaultInstance());
    }

    public CommandBuilder(GeneratedMessageLite above) {
        super(above);
    }
}
