/*
 * Holds one shared map-entry descriptor with string keys and ChannelInfo message values.
 */
package app.protocol;

import com.google.protobuf.m2;

public abstract class ProtoMapDescriptors {
   public static final com.google.protobuf.w0_2 entryDescriptor = new com.google.protobuf.w0_2(m2.STRING, "", m2.MESSAGE, ChannelInfo.getDefaultInstance());
}
