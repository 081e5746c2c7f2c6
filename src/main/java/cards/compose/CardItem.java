/*
 * A hand slot that holds a card, identified by an integer id.
 */
package cards.compose;

public final class CardItem implements HandSlotKind {
    public final int id;

    public CardItem(int id) {
        this.id = id;
    }

    /**
     * Equality depends on id alone. hashCode uses Integer.hashCode, which equals the id itself,
     * and toString gives text such as "Card(id=5)".
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CardItem that)) return false;
        return this.id == that.id;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.id);
    }

    @Override
    public final String toString() {
        return "Card(id=" + this.id + ")";
    }
}
