/*
 * Immutable motion effect for moving one card, named by its integer id, to the discard pile.
 * Equality, hashing and toString all depend on that id alone, so effects for the same card compare
 * equal.
 */
package live.vync.features.cylara.game.motion;


public final class MoveCardToDiscardEffect implements GameMotionEffect {
    public final int cardId;

    public MoveCardToDiscardEffect(int cardId) {
        this.cardId = cardId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MoveCardToDiscardEffect)) {
            return false;
        }
        MoveCardToDiscardEffect effect = (MoveCardToDiscardEffect) other;
        return cardId == effect.cardId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(cardId);
    }

    @Override
    public final String toString() {
        return "MoveCardToDiscard(cardId=" + cardId + ")";
    }
}
