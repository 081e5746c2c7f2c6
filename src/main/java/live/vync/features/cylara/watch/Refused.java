/*
 * Immutable WatchEvent carrying an EmbeddingMode in its error field. equals compares error with ==
 * rather than equals. hashCode calls error.hashCode(), so a Refused built with a null error throws
 * NullPointerException when hashed.
 */
package live.vync.features.cylara.watch;

public final class Refused implements WatchEvent {
    public final EmbeddingMode error;

    public Refused(EmbeddingMode error) {
        this.error = error;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Refused) {
                Refused that = (Refused) other;
                if (error == that.error) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return error.hashCode();
    }

    @Override
    public final String toString() {
        return "Refused(error=" + error + ")";
    }
}
