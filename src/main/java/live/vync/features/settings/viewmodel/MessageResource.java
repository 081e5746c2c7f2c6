/*
 * Wraps one int resource id as a Resource whose equality, hashing and text all depend only on that
 * id.
 */
package live.vync.features.settings.viewmodel;

/**
 * Resource wrapper for message.
 *
 * This class holds a message resource.
 */
public final class MessageResource implements Resource {
    public final int messageRes;

    public MessageResource(int messageRes) {
        this.messageRes = messageRes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MessageResource)) {
            return false;
        }
        MessageResource other = (MessageResource) o;
        // Two wrappers holding the same id are equal even when they are different objects.
        return messageRes == other.messageRes;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(messageRes);
    }

    @Override
    public final String toString() {
        // For example, new MessageResource(5) prints as Res(messageRes=5).
        return "Res(messageRes=" + messageRes + ")";
    }
}
