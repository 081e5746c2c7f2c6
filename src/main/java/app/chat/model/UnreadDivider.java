/*
 * Stateless singleton list entry whose key is always unread-divider; all instances are equal,
 * share one fixed hash and print as UnreadDivider.
 */
package app.chat.model;

public final class UnreadDivider implements ChatListItem {
    public final static UnreadDivider INSTANCE = new UnreadDivider();


    @Override
    public final String key() {
        return "unread-divider";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnreadDivider)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -666030573;
    }

    @Override
    public final String toString() {
        return "UnreadDivider";
    }
}
