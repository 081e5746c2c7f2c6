/*
 * Key for a card held in hand, identified only by its card id, so two HandCard keys with the same
 * id are equal and hash alike.
 */
package live.vync.features.cylara.game.ui.table;


/**
 * Card in hand
 */
public final class HandCard implements TableItemKey {
    public final int cardId;

    public HandCard(int cardId) {
        this.cardId = cardId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HandCard)) {
            return false;
        }
        HandCard other = (HandCard) o;
        return cardId == other.cardId;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the id itself.
        return Integer.hashCode(cardId);
    }

    @Override
    public final String toString() {
        return "HandCard(cardId=" + cardId + ")";
    }
}
