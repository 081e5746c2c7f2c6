/*
 * Wraps one fixed integer index in a Function0 whose invoke returns a serializer object chosen by
 * that index, so a caller can hold the Function0 and only ask for the serializer when invoke runs.
 * The index is stored at construction and read by a switch in invoke. Several types, such as
 * EncryptedMessage, Message and ReplyToMessage, expose more than one serializer, and each of those
 * gets its own index.
 */
package live.social.features.messaging.models;

import kotlin.jvm.functions.Function0;

/**
 * Lazily supplies the model value selected by index.
 */
public final class ModelDefaultsSupplier implements Function0 {
    /**
     * Chosen at construction; being final, every invoke on the same instance takes the same branch
     * of the switch.
     */
    public final int index;

    public ModelDefaultsSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 28 each have their own case. For example, 15 returns
        // Message.createSerializer(), while 11 to 14 return Message's other four serializers in a
        // non-sequential order. Reordering or inserting cases changes what every existing index
        // returns.
        switch (index) {
            case 0:
                return BannedAddRefusal.Envelope.createSerializer();
            case 1:
                return BanListResponse.createSerializer();
            case 2:
                return ConversationBan.createSerializer();
            case 3:
                return ConversationListResponse.createSerializer();
            case 4:
                return CreatePollRequest.createSerializer();
            case 5:
                return EncryptedMessage.createSerializer();
            case 6:
                return EncryptedMessage.createSecondSerializer();
            case 7:
                return EventsResponse.createSerializer();
            case 8:
                return FileMessageMetadata.createSerializer();
            case 9:
                return GroupInviteListResponse.createSerializer();
            case 10:
                return GroupInviter.createSerializer();
            case 11:
                return Message.createThirdSerializer();
            case 12:
                return Message.createSecondSerializer();
            case 13:
                return Message.createFifthSerializer();
            case 14:
                return Message.createFourthSerializer();
            case 15:
                return Message.createSerializer();
            case 16:
                return MessageSearchResponse.createSerializer();
            case 17:
                return MessageSender.createSerializer();
            case 18:
                return MessageStatus.createSerializer();
            case 19:
                return MessageType.createSerializer();
            case 20:
                return ModerationLogResponse.createSerializer();
            case 21:
                return ModerationLogUser.createSerializer();
            case 22:
                return PendingGroupInvite.createSerializer();
            case 23:
                return PendingGroupInviteListResponse.createSerializer();
            case 24:
                return Poll.createSerializer();
            case 25:
                return PollsResponse.createSerializer();
            case 26:
                return ReplyToMessage.createSecondSerializer();
            case 27:
                return ReplyToMessage.createSerializer();
            case 28:
                return RestrictionListResponse.createSerializer();
            // Every index outside 0 to 28 lands here, including 29, negatives and larger values,
            // so a wrong index quietly yields the RoomRestriction serializer rather than an error.
            default:
                return RoomRestriction.createSerializer();
        }
    }
}
