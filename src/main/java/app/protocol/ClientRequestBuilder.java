/*
 * Builder for ClientRequest that passes the message it starts from to its superclass.
 */
package app.protocol;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.b0_2;

public final class ClientRequestBuilder extends b0_2 {
    public ClientRequestBuilder(GeneratedMessageLite above) {
        super(above);
    }
}
