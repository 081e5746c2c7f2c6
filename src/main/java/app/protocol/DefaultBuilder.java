/*
 * Builder whose starting message is always SubscribeRequest's default instance.
 */
package app.protocol;

import com.google.protobuf.b0_2;

public final class DefaultBuilder extends b0_2 {
    public DefaultBuilder() {
        super(SubscribeRequest.getDefaultInstance());
    }
}
