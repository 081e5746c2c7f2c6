/*
 * Immutable value type wrapping one int index. Equality, hash and text form all depend only on
 * that index, so two clips with the same index are interchangeable as map keys.
 */
package live.vync.features.editor.cinema;

public final class Clip {
    public final int index;

    public Clip(int i) {
        this.index = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Clip)) {
            return false;
        }
        return this.index == ((Clip) obj).index;
    }

    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    public final String toString() {
        return "Clip(index=" + this.index + ")";
    }
}
